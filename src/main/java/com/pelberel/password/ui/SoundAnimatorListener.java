/*
 * Listener on the card snapshot animation. It plays the loaded sound once at full volume when the
 * animation starts. At the end it hides the snapshot and grows the car container, which leads on
 * to the send.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.view.View;

final class SoundAnimatorListener implements Animator.AnimatorListener
{
	final OilStationMapFragment fragment;

	SoundAnimatorListener(OilStationMapFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{

	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		fragment.bitmapView.setVisibility(View.INVISIBLE);
		// The target height is the pager's bottom edge plus the tip's height; for example, a pager
		// at y 300 with height 400 and a 40-pixel tip give 740.
		fragment.animateCarLayout((int)(fragment.viewPager.getY() + fragment.viewPager.getHeight() + fragment.upTip.getHeight()));

	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		fragment.soundPool.play(fragment.soundId, 1f, 1f, 0, 0, 1);
	}
}
