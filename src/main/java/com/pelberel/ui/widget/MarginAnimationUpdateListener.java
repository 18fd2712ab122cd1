package com.pelberel.ui.widget;

import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Moves the ScrollLinear's top margin from startMargin by the animated value, which runs from 0 to
 * the distance given, so the margin ends at startMargin - distance; reports the fraction slid.
 */
class MarginAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final ScrollLinear scrollLinear;
	private final RelativeLayout.LayoutParams params;
	private final int startMargin;

	MarginAnimationUpdateListener(ScrollLinear scrollLinear, int distance,
			RelativeLayout.LayoutParams params, int startMargin) {
		this.scrollLinear = scrollLinear;
		this.params = params;
		this.startMargin = startMargin;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		params.topMargin = startMargin - (Integer) animation.getAnimatedValue();
		scrollLinear.setLayoutParams(params);
		if (scrollLinear.scrollListener != null) {
			scrollLinear.scrollListener.onProgress(Math.abs(params.topMargin) / (float) scrollLinear.maxScroll);
		}
	}
}
