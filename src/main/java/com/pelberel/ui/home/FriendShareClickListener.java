/*
 * Switches to the friend-share tab: stores "share_view_flag" as "1" so onAttachedToWindow reopens
 * this tab, swaps the panels' visibility and the tab backgrounds and colors, then shows a loading
 * dialog and requests the friend-share list through friendShareCallback.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.util.MessageHelper;

	class FriendShareClickListener implements View.OnClickListener {
		final LocationShareView owner;

		FriendShareClickListener(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void onClick(View v) {
			PreferenceUtil.saveValue(owner.getActivity(), "local_data"
					, "share_view_flag", "1");
			
			owner.rlFriendShareLayout.setVisibility(View.VISIBLE);
			owner.rlMyShareLayout.setVisibility(View.GONE);
			owner.llMyShare.setBackgroundResource(R.drawable.imb_share_left);
			owner.llFriendShare.setBackgroundResource(R.drawable.imb_share_right_f);
			owner.tvFriendShare.setTextColor(owner.getResources().getColor(R.color.white));
			owner.tvMyShare.setTextColor(owner.getResources().getColor(R.color.blue));
			
			MessageHelper.showLoading(owner.getActivity());
			owner.getActivity().postRequest("/tbox/friendShare", owner.friendShareCallback);
		}
	}
