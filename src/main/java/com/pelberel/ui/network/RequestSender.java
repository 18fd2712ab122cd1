/*
 * Pairs sendRequest, which takes a path and a ResponseHandler, with a map-based onSuccess.
 */
package com.pelberel.ui.network;

import java.util.Map;

public interface RequestSender {
	void sendRequest(String path, ResponseHandler handler);

	void onSuccess(Map<String, String> responseBody);
}
