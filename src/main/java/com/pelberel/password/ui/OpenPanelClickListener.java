/*
 * Switches the panels on a click so that otherFourS is the only one flagged visible. It slides
 * fourSPlatformLayout down by its height and slides otherFourSPlatformLayout up from its height to
 * 0, both over 325 ms. It then refreshes fourSAdapter so the newly shown panel lists current data.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.nineoldandroids.animation.ObjectAnimator;

class OpenPanelClickListener implements View.OnClickListener {
	final MaintainReserveFragment fragment;

	OpenPanelClickListener(MaintainReserveFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// These four flags record which panel is open; after this block otherFourSVisible is the
		// only one set to true.
		fragment.projectPlatformVisible = false;
		fragment.fourSPlatformVisible = false;
		fragment.otherFourSVisible = true;
		fragment.timeListVisible = false;
		ObjectAnimator.ofFloat(fragment.fourSPlatformLayout,
				"translationY", new float[] { 0,
						fragment.fourSPlatformLayout.getHeight() })
				.setDuration(325L).start();
		fragment.dividerLayout.startAnimation(AnimationUtils
				.loadAnimation(fragment.getHostActivity(),
						android.R.anim.fade_out));
		fragment.dividerLayout
				.setVisibility(View.GONE);
		// This starts from getHeight(), the offset SecondPanelHeightRunnable applies, and ends at
		// 0, the panel's laid-out position.
		ObjectAnimator.ofFloat(
				fragment.otherFourSPlatformLayout,
				"translationY",
				new float[] {
						fragment.otherFourSPlatformLayout
								.getHeight(), 0 })
				.setDuration(325L).start();
		// startAnimation replaces the fade-out just started on the same view, and the visibility
		// set below overrides GONE, so the divider ends up shown.
		fragment.dividerLayout.startAnimation(AnimationUtils
				.loadAnimation(fragment.getHostActivity(),
						android.R.anim.fade_in));
		fragment.dividerLayout
				.setVisibility(View.VISIBLE);
		fragment.fourSAdapter.notifyDataSetChanged();
	}
}
