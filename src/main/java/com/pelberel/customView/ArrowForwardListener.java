/*
 * Listener for ArowImageView's enlarge set: when enlarging ends it starts the shrink set, the
 * other half of the pulse loop; other events do nothing.
 */
package com.pelberel.customView;

import android.animation.Animator;

class ArrowForwardListener implements Animator.AnimatorListener {
	final ArowImageView owner;

	ArrowForwardListener(ArowImageView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.shrinkSet.start();
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
