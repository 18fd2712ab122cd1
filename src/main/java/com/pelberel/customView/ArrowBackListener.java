/*
 * Listener for ArowImageView's shrink set: when shrinking ends it restarts the enlarge set,
 * closing the pulse loop; other events are ignored.
 */
package com.pelberel.customView;

import android.animation.Animator;

class ArrowBackListener implements Animator.AnimatorListener {
	final ArowImageView owner;

	ArrowBackListener(ArowImageView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.enlargeSet.start();
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
