/*
 * A ResponseHandler that ignores both outcomes. SpreadDetailFragment creates one for its
 * dataCallback field.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class NoOpDataListener implements ResponseHandler {
	final SpreadDetailFragment fragment;

	NoOpDataListener(SpreadDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		// nothing
	}

	@Override
	public void onFailure(Map<String, String> map) {
		// nothing
	}
}
