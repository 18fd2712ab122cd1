/*
 * Opens the detail page for my own share: stops location, saves the coordinates and the name and
 * address texts under "share_data", where initData later restores the coordinates, then shows
 * ShareLocationFragment.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.ShareLocationFragment;

	class ShareDetailClickListener implements View.OnClickListener {
		final LocationShareView owner;

		ShareDetailClickListener(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void onClick(View v) {
			// Stopped first so that no later fix changes the values being saved.
			owner.stopLocation();
			PreferenceUtil.saveValue(owner.getActivity(), "share_data",
					"share_longitude", Double.toString(owner.longitude));
			PreferenceUtil.saveValue(owner.getActivity(), "share_data",
					"share_latitude", Double.toString(owner.latitude));
			PreferenceUtil.saveValue(owner.getActivity(), "share_data",
					"share_name", owner.tvMyShareName.getText());
			PreferenceUtil.saveValue(owner.getActivity(), "share_data",
					"share_addr", owner.tvMyShareAddress.getText());
			owner.getActivity().showFragment(ShareLocationFragment.class, ShareLocationFragment.TAG, 1, true);
		}
	}
