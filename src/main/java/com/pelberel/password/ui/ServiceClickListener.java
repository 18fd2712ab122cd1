/*
 * Opens the 4S shop panel. It hides the keyboard, slides shopPlatformLayout up from its own height
 * to 0 over 325 ms and fades the mask in. A tap on the mask closes it again through
 * MaskClickListener and hidePanels.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 弹出4S店选项面板: the keyboard is hidden, the panel slides up and the mask fades in.
 */
class ServiceClickListener implements View.OnClickListener {
	final AddMaintainRecordFragment fragment;

	ServiceClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.hideKeyboard();
		ObjectAnimator.ofFloat(fragment.shopPlatformLayout, "translationY",
				new float[] { fragment.shopPlatformLayout.getHeight(), 0 }).setDuration(325).start();
		fragment.maskLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getHostActivity(), android.R.anim.fade_in));
		fragment.maskLayout.setVisibility(View.VISIBLE);
	}
}
