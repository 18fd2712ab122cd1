/*
 * Handles the /tbox/countAll reply for ChartFragment. On success it caches the raw text in
 * responseData, so later chart switches skip the request, and hands it to the summary callback. On
 * failure it hides the progress bar and loading dialog, logs the error and shows a network toast.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ChartRequestCallback extends com.android.http.HttpResponseHandler{
	final ChartFragment fragment;
	ChartRequestCallback(ChartFragment fragment){
		this.fragment = fragment;
	}
	public void onSuccess(String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		fragment.responseData = response;
		fragment.handleResponse(response, fragment.dataCallback);
	}
	public void onFailure(Throwable e, String errorResponse) {
		fragment.progressBar.setVisibility(View.INVISIBLE);
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(errorResponse,new Exception(e));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
