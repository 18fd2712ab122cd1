/*
 * Receives the raw weather reply, hides the loading dialog and routes the reply through
 * travelView.sendRequest to the handler held in locationCallback, while failures hide the dialog,
 * log the error and show a network toast.
 */
package com.pelberel.ui.home;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class WeatherRequestCallback extends com.android.http.HttpResponseHandler {

	final TravelView travelView;

	WeatherRequestCallback(TravelView travelview) {
		travelView = travelview;
	}

	@Override
	public void onSuccess(String result) {
		MessageHelper.hideLoading(travelView.getActivity());
		Logger.error(result);

		travelView.sendRequest(result, travelView.locationCallback);
	}

	@Override
	public void onFailure(Throwable throwable, String message) {
		MessageHelper.hideLoading(travelView.getActivity());
		Logger.error(message, new Exception(throwable));
		MessageHelper.showShortToast(travelView.getActivity(), "当前网络不给力");
	}
}
