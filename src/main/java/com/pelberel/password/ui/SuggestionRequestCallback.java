/*
 * HTTP callback for the feedback post: both outcomes first hide the loading indicator. Success
 * then logs the body and passes it to the owner's onSuccess with no ResponseHandler, and failure
 * logs the error and shows a weak-network toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class SuggestionRequestCallback extends HttpResponseHandler {
	
	final SuggestionFragment owner;
	
	SuggestionRequestCallback(SuggestionFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSuccess(String paramString) {
		MessageHelper.hideLoading(owner.getHostActivity());
		Logger.error(paramString);
		owner.onSuccess(paramString, (ResponseHandler) null);
	}

	@Override
	public void onFailure(Throwable exception, String paramString) {
		MessageHelper.hideLoading(owner.getHostActivity());
		Logger.error(paramString, new Exception(exception));

		MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
	}
	
}
