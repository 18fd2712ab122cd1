/*
 * Receives the raw reply to a HomeView remote-control command and closes the control dialog in
 * both outcomes. Success forwards the JSON to controlCallback through sendRequest. Failure shows a
 * toast and unlocks the control buttons.
 */
package com.pelberel.ui.home;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ControlResponseHandler extends HttpResponseHandler {

	final HomeView homeView;

	ControlResponseHandler(HomeView homeView) {
		this.homeView = homeView;
	}

	@Override
	public void onSuccess(String json) {
		Logger.error(json);
		MessageHelper.hideControlDialog(homeView.getActivity());
		homeView.sendRequest(json, homeView.controlCallback);
	}

	@Override
	public void onFailure(Throwable t, String json) {
		Logger.error(json, new Exception(t));
		MessageHelper.hideControlDialog(homeView.getActivity());
		MessageHelper.showCenteredToast(homeView.getActivity(), "当前网络不给力");
		// Clears controlLocked, so the control buttons accept a new command after a failed send.
		homeView.showUnlockedState();
	}
}
