/*
 * Takes a parsed server reply for the friends-share list, merges the new entries into the
 * fragment's shares list and refreshes the adapter. An empty result or a failure becomes a short
 * toast instead.
 */
package com.pelberel.password.ui;

import com.pelberel.android.R;
import com.pelberel.bean.ShareOfFriendBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class ShareDataCallback implements ResponseHandler {
	final ShareOfFriendsFragment fragment;

	ShareDataCallback(ShareOfFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		// The "data" entry is parsed from JSON into a LinkedList of ShareOfFriendBean.
		LinkedList<ShareOfFriendBean> result = JsonUtils.jsonToObject(
				map.get("data"), LinkedList.class, ShareOfFriendBean.class);
		if (!ListUtil.isEmpty(result)) {
			fragment.shares.addAll(result);
			// Appends the new page first, then replaces the contents with
			// ListUtil.removeDuplicates' result. Clearing and refilling keeps fragment.shares the
			// same list object rather than assigning a new one.
			List<ShareOfFriendBean> shareList = ListUtil.removeDuplicates(fragment.shares);
			fragment.shares.clear();
			fragment.shares.addAll(shareList);
			fragment.adapter.notifyDataSetChanged();
		} else {
			// When ListUtil.isEmpty reports the parsed list empty, the shares list is left as it
			// was and the blank_data string is toasted.
			MessageHelper.showShortToast(fragment.getHostActivity(),
					fragment.getHostActivity().getString(R.string.blank_data));
		}
	}

	@Override
	public void onFailure(Map<String, String> map) {
		// The toast text is the reply's "message" entry.
		MessageHelper.showShortToast(fragment.getHostActivity(),
				map.get("message"));
	}
}
