/*
 * HTTP callback for the navigation request posted by navigate. Both outcomes schedule the sending
 * dialog to close and swap the station list for the result layout. On success the raw JSON goes to
 * handleResponse along with resultCallback; on failure the failure screen is filled in directly
 * and a network toast is shown.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class OilQueryCallback extends com.android.http.HttpResponseHandler {

	final OilStationFragment fragment;

	OilQueryCallback(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(String json) {

		fragment.postRefresh();
		fragment.searchListLayout.setVisibility(View.GONE);
		fragment.sendResultLayout.setVisibility(View.VISIBLE);
		Logger.error(json);
		// resultCallback then chooses between the success screen and the failure screen.
		fragment.handleResponse(json, fragment.resultCallback);
		
	}

	@Override
	public void onFailure(Throwable throwable, String errMsg) {
		fragment.postRefresh();
		Logger.error(errMsg,new Exception(throwable));
		fragment.searchListLayout.setVisibility(View.GONE);
		fragment.sendResultLayout.setVisibility(View.VISIBLE);
		// The failure views are filled in only while the fragment is active, but the toast is
		// shown in every case.
		if(fragment.isActive()) {
			fragment.showSendFailure();
		}
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}

}
