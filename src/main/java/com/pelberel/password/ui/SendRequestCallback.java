/*
 * Handles the reply to the navigation POST made by startNavi. Both paths first post the dismiss
 * message for the sending dialog, then swap the search layout for the result layout. On a
 * transport failure, the error is logged, the failure view is shown at once and a short toast is
 * raised, without going through handleResponse.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class SendRequestCallback extends com.android.http.HttpResponseHandler {
	final PoiSearchMapFragment owner;

	SendRequestCallback(PoiSearchMapFragment poiSearchMapFragment) {
		this.owner = poiSearchMapFragment;
	}

	@Override
	public void onSuccess(String content) {
		owner.postDismissMessage();
		owner.poiSearchLayout.setVisibility(View.GONE);
		owner.sendResultLayout.setVisibility(View.VISIBLE);
		Logger.error(content);
		// The body is passed to handleResponse, and resultListener then picks the success or failure
		// view.
		owner.handleResponse(content, owner.resultListener);
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		owner.postDismissMessage();
		Logger.error(arg1, new Exception(arg0));
		owner.poiSearchLayout.setVisibility(View.GONE);
		owner.sendResultLayout.setVisibility(View.VISIBLE);
		owner.showSendFailure();
		MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
	}
	
}
