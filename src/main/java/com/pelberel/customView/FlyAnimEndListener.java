/*
 * End hook for the fly animation: hides the flying image and grows the car container to the
 * pager's bottom edge, y plus height cut to int, so y 100.5 and height 400 give 500.
 */
package com.pelberel.customView;

import android.animation.Animator;
import android.view.View;

class FlyAnimEndListener implements Animator.AnimatorListener{
    final CarFragment carFragment;
    
    FlyAnimEndListener(CarFragment carFragment){
            this.carFragment = carFragment;
    }
    
    @Override
    public void onAnimationStart(Animator anim) {
            
    }

    @Override
    public void onAnimationEnd(Animator anim) {
            carFragment.flyImage.setVisibility(View.INVISIBLE);
            carFragment.animateHeight((int) (carFragment.pager.getY() + carFragment.pager.getHeight()));
    }

    @Override
    public void onAnimationCancel(Animator anim) {
            
    }

    @Override
    public void onAnimationRepeat(Animator anim) {
            
    }

}
