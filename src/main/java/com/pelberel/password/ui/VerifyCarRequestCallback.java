/*
 * Network callback for VerifyCarFragment. In both outcomes it hides the loading dialog. A reply
 * goes to the fragment's handleResponse with a null ResponseHandler, and a failure is logged and
 * shown as a network toast.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;
import com.pelberel.ui.network.ResponseHandler;

class VerifyCarRequestCallback extends com.android.http.HttpResponseHandler {
	final VerifyCarFragment fragment;

	VerifyCarRequestCallback(VerifyCarFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		// The cast fixes which handleResponse overload the null argument binds to.
		fragment.handleResponse(response, (ResponseHandler) null);
	}

	public void onFailure(Throwable e, String errorResponse) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(errorResponse, new Exception(e));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
