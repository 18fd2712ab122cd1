/*
 * Handles a tap on the WeChat-friends share option. It captures the map to a file and sends it
 * with scene 0. The title is "从 start 到 end" when both addresses are resolved and the app name
 * otherwise. The description is always the app name.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;
import android.view.View;

import com.pelberel.android.R;

class WeixinFriShareListener implements View.OnClickListener {
	final DrivingTrackFragment fragment;

	WeixinFriShareListener(DrivingTrackFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String path = fragment.captureScreen();
		if (fragment.addressMap != null && fragment.addressMap.size() > 0
				&& !TextUtils.isEmpty(fragment.addressMap.get("addressStart"))
				&& !TextUtils.isEmpty(fragment.addressMap.get("addressEnd"))) {
			String txt = "从 " + fragment.addressMap.get("addressStart") + " 到 " + fragment.addressMap.get("addressEnd");
			fragment.shareToWeixin(0, path, txt, fragment.getResources().getString(R.string.app_name));
		} else {
			fragment.shareToWeixin(0, path, fragment.getResources().getString(R.string.app_name), fragment.getResources().getString(R.string.app_name));
		}
	}
}
