/*
 * A ResponseHandler whose success and failure both do nothing; it only holds the UseHelpFragment2
 * passed in.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

/**
 * 设置一个空的请求回调
 */
class EmptyCallback implements ResponseHandler {
	final UseHelpFragment2 fragment;
	EmptyCallback(UseHelpFragment2 fragment){
		this.fragment = fragment;
	}
	
	public void onSuccess(Map<String, String> nameDataMap) {

	}

	public void onFailure(Map<String, String> nameMessageMap) {
	}
}
