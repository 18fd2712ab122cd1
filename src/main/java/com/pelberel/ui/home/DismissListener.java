/*
 * Removes a swipe-dismissed share from the list, posts its deletion, and lowers the unread count
 * if it had not been read.
 */
package com.pelberel.ui.home;

import com.pelberel.bean.ShareOfFriendBean;
import com.pelberel.ui.widget.refresh.SwipListView;

	class DismissListener implements SwipListView.OnDismissCallback {
		final LocationShareView owner;

		DismissListener(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void onDismiss(int position) {
			// List positions include header rows; subtracting them gives the shareList index.
			ShareOfFriendBean bean = owner.shareList.remove(position - owner.listView.getHeaderViewsCount());
			owner.adapter.notifyDataSetChanged();
			owner.getActivity().postRequest("/tbox/deleteFriendShare?id=" + bean.getId(), null);
			if ("0".equals(bean.getReaded())) {
				owner.decrementMessageCount();
			}
		}
	}
