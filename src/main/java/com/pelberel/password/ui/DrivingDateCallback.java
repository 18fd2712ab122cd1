/*
 * Handles the reply to the driving-dates request: on success it logs the body, hides the loading
 * indicator and passes the body with drivingDateDataCallback to the fragment's handleResponse. On
 * failure it hides the indicator, logs the error and shows a short weak-network toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

class DrivingDateCallback extends HttpResponseHandler {
	final DrivingTrackFragment fragment;

	DrivingDateCallback(DrivingTrackFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String content) {
		Logger.error(content);
		MessageHelper.hideLoading(fragment.getHostActivity());
		fragment.handleResponse(content, fragment.drivingDateDataCallback);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(content, new Exception(error));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}

}
