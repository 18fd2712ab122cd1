/*
 * Forwards a successful raw reply to TravelView.sendRequest with a null callback; failures are
 * only logged.
 */
package com.pelberel.ui.home;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;

class SimpleResponseHandler extends HttpResponseHandler {

	final TravelView page;

	SimpleResponseHandler(TravelView page) {
		this.page = page;
	}

	@Override
	public void onSuccess(String json) {
		page.sendRequest(json, null);
	}

	@Override
	public void onFailure(Throwable t, String json) {
		Logger.error(json, new Exception(t));
	}

}
