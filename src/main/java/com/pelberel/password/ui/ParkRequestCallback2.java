package com.pelberel.password.ui;

import android.view.View;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

/**
 * Navigation request result. Both paths hide the sending dialog and swap the search panel for the
 * result panel.
 */
class ParkRequestCallback2 extends com.android.http.HttpResponseHandler {

	final ParkMapFragment owner;

	ParkRequestCallback2(ParkMapFragment owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void onSuccess(String response) {
		owner.postUpdateMessage();
		owner.poiSearchLayout.setVisibility(View.GONE);
		owner.sendResultLayout.setVisibility(View.VISIBLE);
		Logger.error(response);
		// Success or failure of the send is decided by handleResponse through resultListener.
		owner.handleResponse(response, owner.resultListener);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		owner.postUpdateMessage();
		Logger.error(content, new Exception(error));
		owner.poiSearchLayout.setVisibility(View.GONE);
		owner.sendResultLayout.setVisibility(View.VISIBLE);
		if (owner.isActive()) {
			owner.showSendFailure();
		}
		MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
	}
}
