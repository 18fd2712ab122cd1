/*
 * Gives ViolateDetailFragment a ResponseHandler whose success and failure callbacks both do
 * nothing with the response map.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class EmptyResultListener implements ResponseHandler {
	final ViolateDetailFragment fragment;

	EmptyResultListener(ViolateDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Map<String, String> ret) {

	}

	@Override
	public void onFailure(Map<String, String> ret) {

	}
}
