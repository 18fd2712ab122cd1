/*
 * Handles the HTTP reply for ViolateListFragment. Success hides loading, logs the body and passes
 * it to handleResponse with a null handler. Failure hides loading, logs the error and shows a
 * poor-network toast.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ViolateListCallback extends com.android.http.HttpResponseHandler {
	final ViolateListFragment fragment;

	ViolateListCallback(ViolateListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onSuccess(String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response);
		fragment.handleResponse(response, null);
	}

	public void onFailure(Throwable e, String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response, new Exception(e));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
