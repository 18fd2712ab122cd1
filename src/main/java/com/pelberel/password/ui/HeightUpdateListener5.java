package com.pelberel.password.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
 * Applies each animated height to the container. The params object is the container's own, passed
 * in by animateCarHeight.
 */
class HeightUpdateListener5 implements ValueAnimator.AnimatorUpdateListener {
    final PoiSearchFragment fragment;
    private final RelativeLayout.LayoutParams params;

    HeightUpdateListener5(
            final PoiSearchFragment paramPoiSearchFragment,
            final RelativeLayout.LayoutParams paramLayoutParams) {
        this.fragment = paramPoiSearchFragment;
        this.params = paramLayoutParams;
    }
    
	/**
	 * setLayoutParams requests a new layout. Changing params.height alone would not resize the
	 * view.
	 */
	public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
    	int height = ((Integer) paramValueAnimator.getAnimatedValue())
                .intValue();
        this.params.height = height;
        this.fragment.carImageContainer.setLayoutParams(this.params);
    }
}
