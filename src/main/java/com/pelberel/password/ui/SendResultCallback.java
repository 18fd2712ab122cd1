/*
 * Result handler given to handleResponse for the navigation send. It fills in the success or
 * failure screen, doing nothing when the fragment is not active.
 */
package com.pelberel.password.ui;

import java.util.Map;

import com.pelberel.ui.network.ResponseHandler;

class SendResultCallback implements ResponseHandler {

	final OilStationFragment fragment;

	SendResultCallback(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Map<String, String> result) {
		if (fragment.isActive()) {
			fragment.showSendSuccess();
		}
		
	}

	@Override
	public void onFailure(Map<String, String> result) {
		if (fragment.isActive()) {
			fragment.showSendFailure();
		}
		
	}

}
