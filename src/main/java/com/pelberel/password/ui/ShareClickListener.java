/*
 * Shares a fresh screen capture through owner.shareToWeixin, with 1 as the first argument and the
 * app name as the last. The title reads "从 start 到 end" when addressMap holds both non-empty
 * addresses, e.g. "从 A 到 B". Otherwise the app name is used as the title too.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;
import android.view.View;

import com.pelberel.android.R;

// 分享
class ShareClickListener implements View.OnClickListener {

	ShareClickListener(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	@Override
	public void onClick(View view) {
		String path = owner.captureScreen();
		if (owner.addressMap == null || owner.addressMap.size() <= 0
				|| TextUtils.isEmpty(owner.addressMap.get("addressStart"))
				|| TextUtils.isEmpty(owner.addressMap.get("addressEnd"))) {
			owner.shareToWeixin(1, path, owner.getResources().getString(
					R.string.app_name), owner.getResources().getString(
					R.string.app_name));
		} else {
			owner.shareToWeixin(1, path, "从 "
					+ owner.addressMap.get("addressStart") + " 到 "
					+ owner.addressMap.get("addressEnd"), owner
					.getResources().getString(R.string.app_name));
		}
	}
}
