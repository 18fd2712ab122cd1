/*
 * Stands in for the HTTP client library's com.android.http.HttpResponseHandler (no registry serves
 * it): the callback HttpRequestManager calls on the main looper with the server's answer.
 */
package com.android.http;

public abstract class HttpResponseHandler {

	/** A 2xx answer; content is its body. */
	public abstract void onSuccess(String content);

	/** An IO error or a non-2xx answer; content is the body, or the error's message if none came. */
	public abstract void onFailure(Throwable error, String content);
}
