/*
 * Handles the raw reply to a TravelView request. Success sets stationsRequested and forwards the
 * JSON to routeCallback; failure is only logged.
 */
package com.pelberel.ui.home;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;

class LoginResponseHandler extends HttpResponseHandler {

	final TravelView page;

	LoginResponseHandler(TravelView page) {
		this.page = page;
	}

	@Override
	public void onSuccess(String json) {
		Logger.error(json);
		page.stationsRequested = true;
		page.sendRequest(json, page.routeCallback);
	}

	@Override
	public void onFailure(Throwable t, String json) {
		Logger.error(json, new Exception(t));
	}
}
