/*
 * Handles the load-more request posted by ScrollListener. Either outcome removes the header and
 * footer loading rows and hides the dialog; success passes the content to sendRequest with
 * dataCallback, and failure shows a network toast.
 */
package com.pelberel.ui.home;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

	class LoadMoreHandler extends com.android.http.HttpResponseHandler {
		final LocationShareView owner;

		LoadMoreHandler(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void onSuccess(String content) {
			owner.listView.removeHeaderView(owner.headerView);
			owner.listView.removeFooterView(owner.footerView);
			MessageHelper.hideLoading(owner.getActivity());
			Logger.error(content);
			owner.sendRequest(content, owner.dataCallback);
		}
		@Override
		public void onFailure(Throwable error, String content) {
			owner.listView.removeHeaderView(owner.headerView);
			owner.listView.removeFooterView(owner.footerView);
			MessageHelper.hideLoading(owner.getActivity());
			Logger.error(content, new Exception(error));
			MessageHelper.showShortToast(owner.getActivity(), "当前网络不给力");
		}
	}
