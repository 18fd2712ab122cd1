package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

/**
 * Answer to the repairer list request. Loading is hidden either way; a success goes to
 * handleResponse with dataCallback.
 */
class LoadDataResponseHandler extends HttpResponseHandler {
	final AddMaintainRecordFragment fragment;

	LoadDataResponseHandler(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response);
		fragment.handleResponse(response, fragment.dataCallback);
	}

	public void onFailure(Throwable error, String message) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(message, new Exception(error));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
