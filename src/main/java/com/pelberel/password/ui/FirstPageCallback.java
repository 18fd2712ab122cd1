/*
 * Handles the HTTP reply for the first page of ShareOfFriendsFragment's list. Either way it
 * removes the list's header view and hides the loading indicator. On success it logs the body and
 * passes it to handleResponse; on failure it logs the error and shows a network-trouble toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class FirstPageCallback extends HttpResponseHandler {
	final ShareOfFriendsFragment fragment;

	FirstPageCallback(ShareOfFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String data) {
		fragment.listView.removeHeaderView(fragment.headerView);
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(data);
		// The handler argument is null here, where NextPageCallback passes fragment.dataCallback.
		fragment.handleResponse(data, (ResponseHandler) null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		fragment.listView.removeHeaderView(fragment.headerView);
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(content, new Exception(error));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
