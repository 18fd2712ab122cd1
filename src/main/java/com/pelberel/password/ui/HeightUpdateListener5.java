/*
 * Applies each animated integer from animateCarHeight as the car image container's height, reusing
 * the single LayoutParams object captured when the animation began.
 */
package com.pelberel.password.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HeightUpdateListener5 implements ValueAnimator.AnimatorUpdateListener {
    final PoiSearchFragment fragment;
    private final RelativeLayout.LayoutParams params;

    HeightUpdateListener5(
            final PoiSearchFragment fragment,
            final RelativeLayout.LayoutParams params) {
        this.fragment = fragment;
        this.params = params;
    }
    
	public void onAnimationUpdate(ValueAnimator animation) {
    	int height = ((Integer) animation.getAnimatedValue())
                .intValue();
        this.params.height = height;
        // setLayoutParams is called again on every frame so that the new height triggers a layout
        // pass.
        this.fragment.carImageContainer.setLayoutParams(this.params);
    }
}
