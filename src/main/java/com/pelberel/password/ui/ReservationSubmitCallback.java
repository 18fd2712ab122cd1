/*
 * Handles the HTTP reply to MaintainReserveFragment's submit. Success hides loading, logs the body
 * and passes it to handleResponse with fourSCallback. Failure hides loading, logs the error and
 * shows a poor-network toast.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ReservationSubmitCallback extends com.android.http.HttpResponseHandler {
	final MaintainReserveFragment fragment;

	ReservationSubmitCallback(MaintainReserveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onSuccess(String response) {
		// Loading is hidden before the body is parsed, so the indicator clears even if
		// handleResponse throws.
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response);
		fragment.handleResponse(response, fragment.fourSCallback);
	}

	public void onFailure(Throwable e, String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response, new Exception(e));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
