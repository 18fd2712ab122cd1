/*
 * Pages the friend-share list: onScroll marks loading while the last row is visible. When
 * scrolling then stops, the footer row is added and a load-more request is posted with refresh "0"
 * and the createTime of the last share, or the current time if the list is empty.
 */
package com.pelberel.ui.home;

import android.widget.AbsListView;

import com.pelberel.util.ListUtil;

import java.util.HashMap;
import java.util.Map;

	class ScrollListener implements AbsListView.OnScrollListener {
		final LocationShareView owner;

		ScrollListener(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			if (scrollState == 0 && owner.loading) {
				// A footer still attached means a load is in flight, so no second request is sent.
				if (owner.footerView.getParent() == null) {
					
					owner.listView.addFooterView(owner.footerView);
					
					String createTime = ListUtil.currentTime();
					if (!ListUtil.isEmpty(owner.shareList)) {
						createTime = owner.shareList.getLast().getCreateTime();
					}
					Map<String, String> kv = new HashMap<String, String>();
					kv.put("refresh", "0");
					kv.put("createTime", createTime);
					owner.getActivity().postWithToken("/tbox/friendShare", owner.loadMoreCallback, kv);
					owner.loading = false;
				}
			}
		}
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
				owner.loading = true;
			} else {
				owner.loading = false;
			}
		}
	}
