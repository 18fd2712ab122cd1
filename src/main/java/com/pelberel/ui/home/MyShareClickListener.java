/*
 * Switches to the my-share tab: stores "share_view_flag" as "0" so the next attach restores it,
 * then shows the my-share panel and hides the friend panel, with matching tab backgrounds and
 * colors. Unlike the friend tab, it sends no request.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;

	class MyShareClickListener implements View.OnClickListener {
		final LocationShareView owner;

		MyShareClickListener(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void onClick(View v) {
			PreferenceUtil.saveValue(owner.getActivity(), "local_data"
					, "share_view_flag", "0");
			owner.rlMyShareLayout.setVisibility(View.VISIBLE);
			owner.rlFriendShareLayout.setVisibility(View.GONE);
			owner.llMyShare.setBackgroundResource(R.drawable.imb_share_left_f);
			owner.llFriendShare.setBackgroundResource(R.drawable.imb_share_right);
			owner.tvMyShare.setTextColor(owner.getResources().getColor(R.color.white));
			owner.tvFriendShare.setTextColor(owner.getResources().getColor(R.color.blue));
		}
	}
