/*
 * Callback for the track request. On success the raw response is logged and passed to
 * owner.handleResponse; on failure the error is logged and a fixed network toast is shown. The
 * loading indicator is hidden either way.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

class TrackRequestHandler extends com.android.http.HttpResponseHandler {
	TrackRequestHandler(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	@Override
	public void onSuccess(String response) {
		Logger.error(response);
		MessageHelper.hideLoading(owner.getHostActivity());
		// The cast fixes the type of the null argument for overload resolution.
		owner.handleResponse(response, (ResponseHandler) null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(owner.getHostActivity());
		Logger.error(content, new Exception(error));
		MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
	}
}
