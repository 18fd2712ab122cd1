/*
 * Chained to the container-height animation from animateListHeight: when that starts, it enlarges
 * the car icon threefold while sliding it down half the target height, and when that ends it marks
 * the send done and posts the park for navigation.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class CarScaleListener implements Animator.AnimatorListener {
    final ParkListFragment owner;
    private final int targetY;

    CarScaleListener(final ParkListFragment fragment, final int targetY) {
        this.owner = fragment;
        this.targetY = targetY;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{ObjectAnimator.ofFloat(owner.carIcon, "scaleX", 1.0F, 3.0F),
                ObjectAnimator.ofFloat(owner.carIcon, "scaleY", 1.0F, 3.0F),
                ObjectAnimator.ofFloat(owner.carIcon, "translationY", 0.0F, this.targetY / 2)});
        set.setDuration(666L);
        set.start();
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        owner.isSent = true;
        owner.navigateToPark();
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }
}
