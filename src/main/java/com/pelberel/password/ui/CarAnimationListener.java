package com.pelberel.password.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class CarAnimationListener implements Animator.AnimatorListener
{
	final OilStationMapFragment fragment;

	CarAnimationListener(OilStationMapFragment fragment1, int targetHeight1)
	{
		fragment = fragment1;
		targetHeight = targetHeight1;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{

	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		// Android also calls onAnimationEnd after a cancel, so the request is sent either way.
		fragment.navigateToStation();
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{

	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		// Runs alongside the 500 ms height change. The car triples in size and moves down half the
		// target, with integer division, so 441 gives 220.
		AnimatorSet set = new AnimatorSet();
		ObjectAnimator a1 = ObjectAnimator.ofFloat(fragment.carImage, "scaleX", 1f, 3f);
		ObjectAnimator a2 = ObjectAnimator.ofFloat(fragment.carImage, "scaleY", 1f, 3f);
		ObjectAnimator a3 = ObjectAnimator.ofFloat(fragment.carImage, "translationY", 0, targetHeight / 2);
		set.playTogether(a1, a2, a3);
		set.setDuration(666L);
		set.start();
	}

	private final int targetHeight;
}
