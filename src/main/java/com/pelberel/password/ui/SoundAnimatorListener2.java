package com.pelberel.password.ui;

import android.animation.Animator;
import android.view.View;

class SoundAnimatorListener2 implements Animator.AnimatorListener {

	final ParkMapFragment owner;

	SoundAnimatorListener2(ParkMapFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onAnimationStart(Animator animation) {
		owner.soundPool.play(owner.soundId, 1, 1, 0, 0, 1.0f);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		owner.flyImage.setVisibility(View.INVISIBLE);
		// Target height reaches the bottom of the up tip below the pager. For example, 300 + 400 +
		// 40 = 740.
		int to = (int) (owner.viewPager.getY() + owner.viewPager.getHeight() + owner.upTip.getHeight());
		owner.animateCarHeight(to);
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
