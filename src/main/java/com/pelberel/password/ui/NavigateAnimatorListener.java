package com.pelberel.password.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

/**
 * Drives the car zoom while the container grows. It sends the navigation request when the height
 * animation ends.
 */
class NavigateAnimatorListener implements Animator.AnimatorListener {

	final ParkMapFragment owner;
	private final int height;

	NavigateAnimatorListener(ParkMapFragment owner, int height) {
		this.owner = owner;
		this.height = height;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
				ObjectAnimator.ofFloat(owner.carImage, "scaleX", 1.0f, 3.0f),
				ObjectAnimator.ofFloat(owner.carImage, "scaleY", 1.0f, 3.0f),
				ObjectAnimator.ofFloat(owner.carImage, "translationY", 0.0f, height / 2));
		animatorSet.setDuration(666);
		animatorSet.start();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.navigateToPark();
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}


}
