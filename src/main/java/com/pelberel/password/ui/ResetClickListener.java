/*
 * Click handler on the maintenance reservation screen that closes the project platform. It clears
 * the visibility flag, slides the platform down over 325 ms and fades out and removes the divider.
 * It then writes a fixed project label and a reserve type code back to the fragment.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.nineoldandroids.animation.ObjectAnimator;

class ResetClickListener implements View.OnClickListener {

	final MaintainReserveFragment fragment;

	ResetClickListener(final MaintainReserveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.projectPlatformVisible = false;
		// Animating translationY from 0 to the panel's current height moves it down by exactly its
		// own height.
		ObjectAnimator
				.ofFloat(fragment.projectPlatformLayout, "translationY",
						new float[] { 0F,
								fragment.projectPlatformLayout.getHeight() })
				.setDuration(325L).start();
		fragment.dividerLayout
				.startAnimation(AnimationUtils.loadAnimation(fragment.getHostActivity(),
						android.R.anim.fade_out));
		fragment.dividerLayout.setVisibility(View.GONE);
		fragment.projectText.setText("首次保养");
		fragment.reserveType = "01";

	}

}
