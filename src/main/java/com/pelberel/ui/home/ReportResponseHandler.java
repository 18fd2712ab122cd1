/*
 * Receives the raw reply to a TravelView report request and hides the loading indicator in both
 * outcomes. Success forwards the JSON to reportCallback through sendRequest; failure logs it and
 * shows a toast.
 */
package com.pelberel.ui.home;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ReportResponseHandler extends HttpResponseHandler {

	final TravelView page;

	ReportResponseHandler(TravelView page) {
		this.page = page;
	}

	@Override
	public void onSuccess(String json) {
		MessageHelper.hideLoading(page.getActivity());
		Logger.error(json);
		page.sendRequest(json, page.reportCallback);
	}

	@Override
	public void onFailure(Throwable t, String json) {
		MessageHelper.hideLoading(page.getActivity());
		Logger.error(json, new Exception(t));
		MessageHelper.showShortToast(page.getActivity(), "当前网络不给力");
	}
}
