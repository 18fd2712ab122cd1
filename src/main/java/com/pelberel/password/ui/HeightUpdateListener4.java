package com.pelberel.password.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HeightUpdateListener4 implements ValueAnimator.AnimatorUpdateListener {

	final ParkMapFragment owner;
	private final RelativeLayout.LayoutParams layoutParams;

	HeightUpdateListener4(ParkMapFragment owner, RelativeLayout.LayoutParams layoutParams) {
		this.owner = owner;
		this.layoutParams = layoutParams;
	}
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// setLayoutParams is called each frame so the changed height is laid out again.
		int val = (Integer) animation.getAnimatedValue();
		layoutParams.height = val;
		owner.carImageContainer.setLayoutParams(layoutParams);
	}
}
