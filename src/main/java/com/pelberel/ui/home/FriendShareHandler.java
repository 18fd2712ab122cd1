package com.pelberel.ui.home;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

	/**
	 * Handles the first friend-share request. The header and loading dialog are hidden on both
	 * outcomes. Unlike LoadMoreHandler, it passes no callback to sendRequest.
	 */
	class FriendShareHandler extends com.android.http.HttpResponseHandler {
		final LocationShareView owner;

		FriendShareHandler(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void onSuccess(String content) {
			owner.listView.removeHeaderView(owner.headerView);
			MessageHelper.hideLoading(owner.getActivity());
			Logger.error(content);
			owner.sendRequest(content, null);
		}
		@Override
		public void onFailure(Throwable error, String content) {
			owner.listView.removeHeaderView(owner.headerView);
			MessageHelper.hideLoading(owner.getActivity());
			Logger.error(content, new Exception(error));
			MessageHelper.showShortToast(owner.getActivity(), "当前网络不给力");
		}
	}
