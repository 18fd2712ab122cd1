/*
 * Handles the HTTP reply for a further page of ShareOfFriendsFragment's list. Both outcomes remove
 * the list's header and footer views and hide the loading indicator. Success logs the body and
 * passes it to handleResponse; failure logs and shows a network-trouble toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class NextPageCallback extends HttpResponseHandler {
	final ShareOfFriendsFragment fragment;

	NextPageCallback(ShareOfFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String data) {
		fragment.listView.removeHeaderView(fragment.headerView);
		fragment.listView.removeFooterView(fragment.footerView);
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(data);
		// Unlike FirstPageCallback, this hands the fragment's dataCallback on with the body.
		fragment.handleResponse(data, fragment.dataCallback);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		fragment.listView.removeHeaderView(fragment.headerView);
		fragment.listView.removeFooterView(fragment.footerView);
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(content, new Exception(error));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
