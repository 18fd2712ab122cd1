/*
 * Listener on the fly-away animation. It plays the loaded sound as the snapshot starts moving. At
 * the end it hides the snapshot and grows the car container down to just below the list and its
 * tip text.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.view.View;

class SendAnimatorListener implements Animator.AnimatorListener {

	final OilStationFragment fragment;

	SendAnimatorListener(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationStart(Animator animation) {
		fragment.soundPool.play(fragment.soundId, 1, 1, 0, 0, 1);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		fragment.flyingImage.setVisibility(View.INVISIBLE);
		// For example, a list y of 120 px, a list height of 800 px and a tip height of 40 px give
		// a target height of 960 px.
		int offset = (int) (fragment.listView.getY() + fragment.listView
				.getHeight() + fragment.upTipText.getHeight());
		fragment.animateCardHeight(offset);
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

}
