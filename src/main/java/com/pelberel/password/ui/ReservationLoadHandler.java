/*
 * Receives the "/tbox/reservation" reply, both for the fragment's first load and for the reload
 * after a successful cancel. Each outcome hides the spinner first. Success logs the body and
 * passes it to the fragment's handleResponse with a null ResponseHandler. Failure logs the error
 * and shows a network toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class ReservationLoadHandler extends HttpResponseHandler {
	final MaintenanceRepairFragment	fragment;

	ReservationLoadHandler(MaintenanceRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response);
		fragment.handleResponse(response, (ResponseHandler) null);
	}

	@Override
	public void onFailure(Throwable error, String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response, new Exception(error));
		MessageHelper.showShortToast(fragment.getHostActivity(),
				"当前网络不给力");
	}
}
