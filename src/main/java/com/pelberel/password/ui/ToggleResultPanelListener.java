/*
 * On click, sets the owner's four visibility flags so that only fourSPlatformVisible is true.
 * Then, over 325 ms, otherFourSPlatformLayout slides down by its own height while
 * fourSPlatformLayout slides from its height back to 0. dividerLayout gets a fade-out and is
 * hidden, then gets a fade-in and is shown.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.nineoldandroids.animation.ObjectAnimator;

class ToggleResultPanelListener implements View.OnClickListener {
	final MaintainReserveFragment owner;
	ToggleResultPanelListener(MaintainReserveFragment maintainReserveFragment) {
		owner = maintainReserveFragment;
	}

	@Override
	public void onClick(View v) {
		owner.projectPlatformVisible = false;
		owner.fourSPlatformVisible = true;
		owner.otherFourSVisible = false;
		owner.timeListVisible = false;
		// 隐藏
		ObjectAnimator.ofFloat(owner.otherFourSPlatformLayout, "translationY", new float[] { 0, owner.otherFourSPlatformLayout.getHeight() }).setDuration(325).start();
		owner.dividerLayout.startAnimation(AnimationUtils.loadAnimation(owner.getHostActivity(), android.R.anim.fade_out));
		owner.dividerLayout.setVisibility(View.GONE);

		ObjectAnimator.ofFloat(owner.fourSPlatformLayout, "translationY", new float[] { owner.fourSPlatformLayout.getHeight(), 0 }).setDuration(325).start();
		owner.dividerLayout.startAnimation(AnimationUtils.loadAnimation(owner.getHostActivity(), android.R.anim.fade_in));
		owner.dividerLayout.setVisibility(View.VISIBLE);
	}

}
