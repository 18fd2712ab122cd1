package com.pelberel.ui.widget;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Tells the ScrollLinear's listener where the slide came to rest: true when it is slid all the way
 * up (margin -maxScroll), false when it is back at 0.
 */
class MarginAnimationEndListener extends AnimatorListenerAdapter {

	final ScrollLinear scrollLinear;
	private final RelativeLayout.LayoutParams params;

	MarginAnimationEndListener(ScrollLinear scrollLinear, RelativeLayout.LayoutParams params) {
		this.scrollLinear = scrollLinear;
		this.params = params;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (scrollLinear.scrollListener != null) {
			scrollLinear.scrollListener.onSettled(params.topMargin == -scrollLinear.maxScroll);
		}
	}
}
