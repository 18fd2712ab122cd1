/*
 * Run 200 ms after attach by checkPushFlag: when the stored "location_share" flag is "1" and the
 * view still has a parent, it clicks the friend-share tab and resets the flag to "0".
 */
package com.pelberel.ui.home;

import com.e.storage.PreferenceUtil;

	class FlagRunnable implements Runnable {
		final LocationShareView owner;
        private final String flag;

	FlagRunnable(LocationShareView locationShareView, String share_flag) {
			owner = locationShareView;
			flag = share_flag;
		}
		@Override
		public void run() {
			if (owner.getParent() != null && "1".equals(flag)) {
				owner.llFriendShare.performClick();
				PreferenceUtil.saveValue(owner.getActivity(), "local_data"
						, "location_share", "0");
			}
		}
	}
