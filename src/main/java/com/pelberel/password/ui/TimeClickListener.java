/*
 * Opens the time-slot panel on the reservation page. It clears the other three visibility flags,
 * sets timeListVisible, refreshes timeAdapter, slides the panel up and fades dividerLayout in.
 * TimeItemClickListener undoes all of this when a slot is picked.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Slides up the time list panel; only timeListVisible is left true. The list is refreshed
 * here too.
 */
class TimeClickListener implements View.OnClickListener {
	final MaintainReserveFragment fragment;

	TimeClickListener(MaintainReserveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.projectPlatformVisible = false;
		fragment.fourSPlatformVisible = false;
		fragment.otherFourSVisible = false;
		fragment.timeListVisible = true;
		// The refresh runs before the slide so the panel appears with the current slot list.
		fragment.timeAdapter.notifyDataSetChanged();
		ObjectAnimator.ofFloat(fragment.timeListPlatformLayout, "translationY",
				new float[] { fragment.timeListPlatformLayout.getHeight(), 0 })
				.setDuration(325L).start();
		fragment.dividerLayout.startAnimation(AnimationUtils.loadAnimation(
				fragment.getHostActivity(), android.R.anim.fade_in));
		fragment.dividerLayout.setVisibility(View.VISIBLE);
	}
}
