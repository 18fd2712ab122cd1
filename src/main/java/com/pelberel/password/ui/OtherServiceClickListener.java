/*
 * Chooses a hand-typed shop. It sets isOtherShop, shows the name field, slides the other-4S panel
 * down out of view and hides the mask.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 其他修理厂: the shop is typed by hand into otherServiceEdit; isOtherShop makes the save send
 * that name.
 */
class OtherServiceClickListener implements View.OnClickListener {
	final AddMaintainRecordFragment fragment;

	OtherServiceClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.isOtherShop = true;
		fragment.serviceText.setText("其他修理厂");
		fragment.otherServiceEdit.setVisibility(View.VISIBLE);
		// Runs from 0 to the panel's height, the reverse of the slide-in in
		// OtherShopLayoutClickListener, with the same 325 ms duration.
		ObjectAnimator.ofFloat(fragment.otherShopPlatformLayout, "translationY",
				new float[] { 0, fragment.otherShopPlatformLayout.getHeight() }).setDuration(325).start();
		fragment.maskLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getHostActivity(), android.R.anim.fade_out));
		fragment.maskLayout.setVisibility(View.GONE);
	}
}
