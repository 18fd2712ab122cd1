/*
 * HTTP callback for the product screen: each outcome first hides the loading indicator. Success
 * then passes the body to the owner's handleResponse with no ResponseHandler, and failure logs the
 * error and shows a weak-network toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class ProductRequestCallback extends HttpResponseHandler {

	final ProductIntroFragment owner;
	
	ProductRequestCallback(ProductIntroFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String content) {
		MessageHelper.hideLoading(owner.getHostActivity());
		owner.handleResponse(content, (ResponseHandler) null);
	}

	@Override
	public void onFailure(Throwable exception, String content) {
		MessageHelper.hideLoading(owner.getHostActivity());
		Logger.error(content, new Exception(exception));
		
		MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
	}
}
