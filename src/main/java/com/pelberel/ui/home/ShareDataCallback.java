/*
 * Receives a load-more page, parsing the "data" entry into shares that go after the current ones;
 * on failure the server's "message" text is shown as a toast.
 */
package com.pelberel.ui.home;

import com.pelberel.android.R;
import com.pelberel.bean.ShareOfFriendBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

	/**
	 * Appends a load-more page, drops repeats with ListUtil.removeDuplicates and refreshes. An empty page
	 * keeps the list and shows the blank_data toast.
	 */
	class ShareDataCallback implements ResponseHandler {
		final LocationShareView owner;

		ShareDataCallback(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void onSuccess(Map<String, String> map) {
			LinkedList<ShareOfFriendBean> temp = JsonUtils.jsonToObject(
					map.get("data"), LinkedList.class, ShareOfFriendBean.class);
			if (!ListUtil.isEmpty(temp)) {
				// New items go last: a list [A, B] with page [B, C] becomes [A, B, B, C] before
				// removeDuplicates runs.
				owner.shareList.addAll(temp);
				List<ShareOfFriendBean> beans = ListUtil
						.removeDuplicates(owner.shareList);
				// Cleared and refilled in place, so the adapter and the other callbacks keep
				// working on the same list object.
				owner.shareList.clear();
				owner.shareList.addAll(beans);
				
				owner.adapter.notifyDataSetChanged();
			} else {
				MessageHelper.showShortToast(owner.getActivity(), owner.getActivity().getString(R.string.blank_data));
			}
		}
		@Override
		public void onFailure(Map<String, String> map) {
			MessageHelper.showShortToast(owner.getActivity(), map.get("message"));
		}
	}
