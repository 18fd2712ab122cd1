/*
 * Per-frame update for the container height animator: writes the current value into the shared
 * LayoutParams and reapplies them so the container is laid out at the new height. The Integer cast
 * holds because animateHeight builds the animator with ofInt.
 */
package com.pelberel.customView;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CarFragment carFragment;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
            final int animatedValue = ((Integer)animation.getAnimatedValue()).intValue();
            params.height =animatedValue;
            carFragment.carContainer.setLayoutParams(params);
    }
    
    private final RelativeLayout.LayoutParams params;
    
    HeightUpdateListener(CarFragment carFragment, RelativeLayout.LayoutParams params){
            this.carFragment = carFragment;
            this.params = params;
    }
}
