/*
 * Reacts to the car container's height animation that animateCarLayout starts. When that animation
 * starts, it scales the car image up to three times its size and moves it down, all together over
 * 666 ms. When the height animation ends, it calls the fragment's navigateToStation to send the
 * selected station.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class CarAnimationListener implements Animator.AnimatorListener
{
	final OilStationMapFragment fragment;

	CarAnimationListener(OilStationMapFragment fragment, int targetHeight)
	{
		this.fragment = fragment;
		this.targetHeight = targetHeight;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{

	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		fragment.navigateToStation();
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{

	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(fragment.carImage, "scaleX", 1f, 3f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(fragment.carImage, "scaleY", 1f, 3f);
		// Integer division halves the height, so a targetHeight of 801 moves the car down 400
		// pixels.
		ObjectAnimator moveDown = ObjectAnimator.ofFloat(fragment.carImage, "translationY", 0, targetHeight / 2);
		set.playTogether(scaleX, scaleY, moveDown);
		set.setDuration(666L);
		set.start();
	}

	private final int targetHeight;
}
