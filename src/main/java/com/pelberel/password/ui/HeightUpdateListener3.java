/*
 * Applies each frame of the integer height animator from animateListHeight to the car container.
 */
package com.pelberel.password.ui;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HeightUpdateListener3 implements ValueAnimator.AnimatorUpdateListener {
    final ParkListFragment owner;
    private final RelativeLayout.LayoutParams heightParams;

    HeightUpdateListener3(final ParkListFragment fragment, final RelativeLayout.LayoutParams params) {
        this.owner = fragment;
        this.heightParams = params;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animator) {
        int height = (Integer) animator.getAnimatedValue();
        // The same LayoutParams object is changed on every frame; setLayoutParams is what makes
        // the container lay out again.
        this.heightParams.height = height;
        owner.carImageContainer.setLayoutParams(this.heightParams);
    }
}
