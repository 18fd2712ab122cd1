/*
 * Handles the reply to saving a maintenance record. Both outcomes hide the loading indicator. A
 * success logs the body and passes it to the fragment's handleResponse with no extra callback. A
 * failure logs the error and shows a network toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class AddRecordResponseHandler extends HttpResponseHandler {
	final AddMaintainRecordFragment fragment;

	AddRecordResponseHandler(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(String response) {
		MessageHelper.hideLoading(this.fragment.getHostActivity());
		Logger.error(response);
		this.fragment.handleResponse(response, (ResponseHandler) null);
	}

	public void onFailure(Throwable error, String message) {
		MessageHelper.hideLoading(this.fragment.getHostActivity());
		Logger.error(message, new Exception(error));
		MessageHelper.showShortToast(this.fragment.getHostActivity(), "当前网络不给力");
	}
}
