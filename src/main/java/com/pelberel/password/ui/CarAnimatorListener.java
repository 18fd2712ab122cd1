/*
 * animateCardHeight attaches this to the container-height animator. As that animator starts,
 * carImage scales from 1 to 3 and moves down by half the target height over 666 ms, which outlasts
 * the 500 ms height change. When the height animation ends, startNavi sends the request.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class CarAnimatorListener implements Animator.AnimatorListener {

	final PoiSearchMapFragment owner;
	CarAnimatorListener(PoiSearchMapFragment poiSearchMapFragment, int height) {
		this.owner = poiSearchMapFragment;
		this.targetHeight = height;
	}

	private final int targetHeight;

	@Override
	public void onAnimationCancel(Animator arg0) {

	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		owner.startNavi();
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {

	}

	@Override
	public void onAnimationStart(Animator arg0) {
		AnimatorSet show = new AnimatorSet();
		// targetHeight / 2 is integer division, so a height of 741 moves the image 370 pixels.
		show.playTogether(
				ObjectAnimator.ofFloat(owner.carImage, "scaleX", 1, 3), 
				ObjectAnimator.ofFloat(owner.carImage, "scaleY", 1, 3),
				ObjectAnimator.ofFloat(owner.carImage, "translationY", 0, targetHeight/ 2));
		show.setDuration(666);
		show.start();
	}

}
