package com.pelberel.password.ui;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他4S店: swaps the 4S panel for the other-4S panel (the mask stays) and asks the repairers
 * near the located position; DataResponseCallback fills the list.
 */
class OtherShopLayoutClickListener implements View.OnClickListener {
	final AddMaintainRecordFragment fragment;

	OtherShopLayoutClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		ObjectAnimator.ofFloat(fragment.shopPlatformLayout, "translationY",
				new float[] { 0, fragment.shopPlatformLayout.getHeight() }).setDuration(325).start();
		ObjectAnimator.ofFloat(fragment.otherShopPlatformLayout, "translationY",
				new float[] { fragment.otherShopPlatformLayout.getHeight(), 0 }).setDuration(325).start();

		MessageHelper.showLoading(fragment.getHostActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("longitude", fragment.longitude);
		params.put("latitude", fragment.latitude);
		fragment.getHostActivity().postWithToken("/tbox/repairerList", fragment.loadDataHandler, params);
	}
}
