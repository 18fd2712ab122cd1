/*
 * Opens the project platform panel of MaintainReserveFragment. The other panel flags are cleared,
 * and projectPlatformLayout slides up over 325 ms from one height below its place. The divider
 * layout is animated in and made visible.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.nineoldandroids.animation.ObjectAnimator;

// 显示预约维修平台
class SlideInClickListener implements View.OnClickListener {

	SlideInClickListener(MaintainReserveFragment maintainReserveFragment) {
		this.panel = maintainReserveFragment;
	}

	final MaintainReserveFragment panel;

	@Override
	public void onClick(View view) {
		panel.projectPlatformVisible = true;
		panel.fourSPlatformVisible = false;
		panel.otherFourSVisible = false;
		panel.timeListVisible = false;
		// Starting from getHeight needs a laid-out view; at height 0 the panel appears with no
		// slide.
		ObjectAnimator.ofFloat(panel.projectPlatformLayout, "translationY",
				new float[] { panel.projectPlatformLayout.getHeight(), 0F })
				.setDuration(325L).start();
		panel.dividerLayout.startAnimation(AnimationUtils.loadAnimation(panel.getHostActivity(),
				17432576));
		panel.dividerLayout.setVisibility(View.VISIBLE);
	}
}
