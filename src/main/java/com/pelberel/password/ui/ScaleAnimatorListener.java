/*
 * Listener on the card-height animation. When that animation starts, the car image grows to three
 * times its size and drops by half the target height over 666 ms; when it ends, the navigation
 * request is sent.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class ScaleAnimatorListener implements Animator.AnimatorListener {

	final OilStationFragment fragment;
	
	private final int offsetY;

	ScaleAnimatorListener(final OilStationFragment fragment, final int offset) {
		this.fragment = fragment;
		this.offsetY = offset;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		AnimatorSet scaleSet = new AnimatorSet();
		scaleSet.playTogether(ObjectAnimator.ofFloat(fragment.carImage, "scaleX", 1, 3f),
				ObjectAnimator.ofFloat(fragment.carImage, "scaleY", 1, 3f),
				ObjectAnimator.ofFloat(fragment.carImage, "translationY", 0, offsetY / 2));
		scaleSet.setDuration(666);
		scaleSet.start();
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// navigate does nothing when no station is selected.
		fragment.pendingSend = true;
		fragment.navigate();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

}
