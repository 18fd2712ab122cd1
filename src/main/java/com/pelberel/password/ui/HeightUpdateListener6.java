/*
 * Applies each frame of an int ValueAnimator as carImgContainer's height. The animated Integer is
 * written into the shared params object, and setLayoutParams is called again so that the new
 * height is laid out.
 */
package com.pelberel.password.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HeightUpdateListener6 implements ValueAnimator.AnimatorUpdateListener {
	final PoiSearchMapFragment owner;

	HeightUpdateListener6(PoiSearchMapFragment poiSearchMapFragment, RelativeLayout.LayoutParams params) {
		this.owner = poiSearchMapFragment;
		this.params = params;
	}

	private final RelativeLayout.LayoutParams params;

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		Integer value = (Integer) animation.getAnimatedValue();
		params.height = value;
		owner.carImgContainer.setLayoutParams(params);
	}
}
