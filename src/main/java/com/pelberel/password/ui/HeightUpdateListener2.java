/*
 * Applies each frame of an integer ValueAnimator to the car container's height, using the one
 * LayoutParams object that animateCarLayout passes in.
 */
package com.pelberel.password.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HeightUpdateListener2 implements ValueAnimator.AnimatorUpdateListener
{
	final OilStationMapFragment fragment;

	private final RelativeLayout.LayoutParams layoutParams;

	HeightUpdateListener2(OilStationMapFragment fragment, RelativeLayout.LayoutParams layoutParams)
	{
		this.fragment = fragment;
		this.layoutParams = layoutParams;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// The cast only holds because animateCarLayout builds the animator with
		// ValueAnimator.ofInt; calling setLayoutParams is what makes the new height take effect.
		int value = (Integer)animation.getAnimatedValue();

		layoutParams.height = value;
		fragment.carImgContainer.setLayoutParams(layoutParams);
	}
}
