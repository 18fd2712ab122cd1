package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

/**
 * Maps the parsed send result to the result panel: success lets the user go on to MainFragment, and
 * failure offers a resend.
 */
class SendResultListener3 implements ResponseHandler {
	final PoiSearchMapFragment owner;

	SendResultListener3(PoiSearchMapFragment poiSearchMapFragment) {
		this.owner = poiSearchMapFragment;
	}

	@Override
	public void onSuccess(Map<String, String> result) {
		owner.showSendSuccess();
	}

	@Override
	public void onFailure(Map<String, String> result) {
		owner.showSendFailure();
	}
}
