/*
 * HTTP reply handler for SpreadDetailFragment. Success hides the loading indicator and calls
 * handleResponse; failure hides it, logs the error and shows a network-trouble toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class SpreadSubmitCallback extends HttpResponseHandler {
	final SpreadDetailFragment fragment;

	SpreadSubmitCallback(SpreadDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String data) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		// The server's body is not used; a constant JSON result object is passed instead, with no
		// data handler.
		fragment.handleResponse("{\"result\":\"0\"}", (ResponseHandler) null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(content, new Exception(error));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}

}
