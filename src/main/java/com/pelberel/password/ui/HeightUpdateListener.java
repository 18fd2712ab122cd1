/*
 * Per-frame listener for animateCardHeight. It writes the animator's current integer value into
 * the car container's own layout params and reapplies them, so the container resizes on each
 * frame.
 */
package com.pelberel.password.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final OilStationFragment fragment;
	
	private final RelativeLayout.LayoutParams params;

	HeightUpdateListener(final OilStationFragment fragment, final RelativeLayout.LayoutParams params) {
		this.fragment = fragment;
		this.params = params;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		int height = (Integer) valueAnimator.getAnimatedValue();
		params.height = height;
		// Setting the params again requests a layout pass; changing only the height field would
		// not show on screen.
		fragment.carImageContainer.setLayoutParams(params);
	}

}
