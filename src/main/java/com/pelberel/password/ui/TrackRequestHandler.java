package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

/**
 * Handles the track request response; the loading indicator is hidden on both outcomes before
 * anything else.
 */
class TrackRequestHandler extends com.android.a.j {
	TrackRequestHandler(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	@Override
	public void onSuccess(String response) {
		com.e.b.a.a_2.a(response);
		MessageHelper.hideLoading(owner.getMainActivity());
		// No follow-up ResponseHandler is passed here.
		owner.handleResponse(response, (ResponseHandler) null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(owner.getMainActivity());
		// The Throwable is wrapped because this call takes an Exception.
		com.e.b.a.a_2.a(content, new Exception(error));
		MessageHelper.showShortToast(owner.getMainActivity(), "当前网络不给力");
	}
}
