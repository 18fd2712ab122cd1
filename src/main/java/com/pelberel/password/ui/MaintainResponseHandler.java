/*
 * Handles the reply to the maintenance-schedule request from CarMaintainFragment.loadData. Both
 * outcomes hide the loading indicator that loadData showed. A success logs the body and passes it
 * to handleResponse. A failure logs the error and shows the bad_network string as a toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class MaintainResponseHandler extends HttpResponseHandler {
	final CarMaintainFragment fragment;

	MaintainResponseHandler(CarMaintainFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(String response) {
		MessageHelper.hideLoading(this.fragment.getHostActivity());
		Logger.error(response);
		this.fragment.handleResponse(response, (ResponseHandler) null);
	}

	public void onFailure(Throwable error, String message) {
		MessageHelper.hideLoading(this.fragment.getHostActivity());
		Logger.error(message, new Exception(error));
		MessageHelper.showShortToast(this.fragment.getHostActivity(),
				this.fragment.getHostActivity().getString(R.string.bad_network));
	}

}
