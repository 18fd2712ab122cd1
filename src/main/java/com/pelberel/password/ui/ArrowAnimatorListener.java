/*
 * Zooms PoiSearchFragment's carImage while another animator runs: when that animator starts,
 * carImage scales from 1 to 3 on both axes and moves down by half the offset over 666 ms. When it
 * ends, owner.sendNavigation() is called.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

class ArrowAnimatorListener implements Animator.AnimatorListener {

	final PoiSearchFragment owner;
	ArrowAnimatorListener(PoiSearchFragment poiSearchFragment, int offset) {
		this.owner = poiSearchFragment;
		this.offset = offset;
	}

	private final int offset;

	@Override
	public void onAnimationCancel(Animator arg0) {

	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		owner.sendNavigation();
	}

	@Override
	public void onAnimationRepeat(Animator arg0) {

	}

	@Override
	public void onAnimationStart(Animator arg0) {
		AnimatorSet show = new AnimatorSet();
		// offset / 2 is integer division, so an offset of 301 moves the image down 150 pixels.
		show.playTogether(
				ObjectAnimator.ofFloat(owner.carImage, "scaleX", 1, 3),
				ObjectAnimator.ofFloat(owner.carImage, "scaleY", 1, 3),
				ObjectAnimator.ofFloat(owner.carImage, "translationY", 0, offset / 2));
		show.setDuration(666);
		show.start();
	}

}
