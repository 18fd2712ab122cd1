/*
 * Handles the HTTP reply for ViolateDetailFragment. Success hides loading and passes the body to
 * handleResponse with a null handler, without logging it. Failure hides loading, logs the error
 * and shows a poor-network toast.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ViolateDetailCallback extends com.android.http.HttpResponseHandler {
	final ViolateDetailFragment fragment;

	ViolateDetailCallback(ViolateDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onSuccess(String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		fragment.handleResponse(response, null);
	}

	public void onFailure(Throwable e, String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response, new Exception(e));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
