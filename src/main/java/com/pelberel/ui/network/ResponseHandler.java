/*
 * Callback pair that receives a response body as a string map, one method for each outcome.
 */
package com.pelberel.ui.network;

import java.util.Map;

public interface ResponseHandler {
	void onSuccess(Map<String, String> responseBody);
	void onFailure(Map<String, String> responseBody);
}
