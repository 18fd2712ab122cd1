/*
 * Closes the fourSPlatformLayout panel when clicked. It clears the fragment's visible flag, slides
 * the panel down by its own height over 325 ms, and fades out and hides the divider. It then
 * copies the name in fourSNameText into fourSText.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.nineoldandroids.animation.ObjectAnimator;

class ClosePanelClickListener implements View.OnClickListener {
	final MaintainReserveFragment fragment;

	ClosePanelClickListener(MaintainReserveFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		fragment.fourSPlatformVisible = false;
		// The animation runs from 0 to getHeight(), which is the same offset
		// FirstPanelHeightRunnable sets as the panel's resting closed spot.
		ObjectAnimator.ofFloat(fragment.fourSPlatformLayout,
				"translationY", new float[] { 0,
						fragment.fourSPlatformLayout.getHeight() })
				.setDuration(325L).start();
		fragment.dividerLayout.startAnimation(AnimationUtils
				.loadAnimation(fragment.getHostActivity(),
						android.R.anim.fade_out));
		fragment.dividerLayout
				.setVisibility(View.GONE);
		fragment.fourSText.setText(fragment.fourSNameText.getText().toString());
	}
}
