package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

/**
 * Updates the result panel only while the fragment is alive; later responses leave the views
 * untouched.
 */
class SendResultListener2 implements ResponseHandler {

	final ParkMapFragment owner;

	SendResultListener2(ParkMapFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onSuccess(Map<String, String> params) {
		if (owner.isActive()) {
			owner.showSendSuccess();
		}
	}

	@Override
	public void onFailure(Map<String, String> params) {
		if (owner.isActive()) {
			owner.showSendFailure();
		}
	}
}
