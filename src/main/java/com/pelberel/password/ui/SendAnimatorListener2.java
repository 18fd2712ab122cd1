/*
 * When the fly-out animation starts, plays the loaded sound once at full volume. When it ends,
 * hides viewHolder and grows carImgContainer to the pager's bottom edge plus the tip's height.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.view.View;

class SendAnimatorListener2 implements Animator.AnimatorListener {
	final PoiSearchMapFragment owner;

	SendAnimatorListener2(PoiSearchMapFragment poiSearchMapFragment) {
		this.owner = poiSearchMapFragment;
	}

	@Override
	public void onAnimationCancel(Animator arg0) {

	}

	@Override
	public void onAnimationEnd(Animator arg0) {
		owner.viewHolder.setVisibility(View.INVISIBLE);
		// Example: a pager at y 400 with height 300 and a tip height of 40 give a target height of
		// 740.
		owner.animateCardHeight((int) (owner.viewPager.getY() + owner.viewPager.getHeight() + owner.tvUpTip.getHeight()));

	}

	@Override
	public void onAnimationRepeat(Animator arg0) {

	}

	@Override
	public void onAnimationStart(Animator arg0) {
		owner.soundPool.play(owner.soundId, 1, 1, 0, 0, 1);
	}
}
