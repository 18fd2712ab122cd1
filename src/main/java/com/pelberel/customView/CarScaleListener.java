/*
 * Start and end hooks for the container height animator built in CarFragment.animateHeight. Its
 * start launches a separate 666 ms set that triples the car image on both axes and moves it down a
 * third of the target height; its end, after 500 ms, shows the progress bar with a fade-in while
 * that set may still run.
 */
package com.pelberel.customView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnimationUtils;

class CarScaleListener implements Animator.AnimatorListener{
    final CarFragment carFragment;
    
    /**
     * Holds the target height given to animateHeight, not a y position; 500 yields a 166 px shift
     * because targetY / 3 is integer division.
     */
    private final int targetY;
    
    CarScaleListener(CarFragment carFragment, int targetY){
            this.carFragment = carFragment;
            this.targetY = targetY;
    }
    
    
    @Override
    public void onAnimationStart(Animator animation) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                            ObjectAnimator.ofFloat(carFragment.carImage, "scaleX", 1.0f, 3.0f),
                            ObjectAnimator.ofFloat(carFragment.carImage, "scaleY", 1.0f, 3.0f),
                            ObjectAnimator.ofFloat(carFragment.carImage, "translationY", 0f, targetY / 3));
            set.setDuration(666);
            set.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
            carFragment.progressBar.setVisibility(View.VISIBLE);
            carFragment.progressBar.startAnimation(AnimationUtils.loadAnimation(carFragment.getActivity(), android.R.anim.fade_in));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
            
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
            
    }

}
