/*
 * Handles the HTTP reply to MaintainReserveFragment's query. On success it logs the body, hides
 * loading and passes the body to handleResponse with timeSlotCallback. On failure it hides
 * loading, logs the error and shows a poor-network toast.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class QueryCallback extends com.android.http.HttpResponseHandler {
	final MaintainReserveFragment fragment;

	QueryCallback(MaintainReserveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		Logger.error(response);
		MessageHelper.hideLoading(fragment.getHostActivity());
		// timeSlotCallback is the handler the fragment uses to act on the parsed reply.
		fragment.handleResponse(response, fragment.timeSlotCallback);
	}

	@Override
	public void onFailure(Throwable e, String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response, new Exception(e));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
