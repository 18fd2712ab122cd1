/*
 * Image view that pulses while visible by chaining two short scale animations. initAnimators
 * builds an enlarge set from 1.0 to 1.1 and a shrink set back to 1.0, each 120 ms on both axes.
 * setVisibility starts the cycle on VISIBLE; for any other value it strips both sets' listeners,
 * so nothing is restarted.
 */
package com.pelberel.customView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ArowImageView extends ImageView {

	public ArowImageView(Context ctx) {
		super(ctx);
		initAnimators();
	}

	public ArowImageView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		initAnimators();
	}

	AnimatorSet enlargeSet, shrinkSet;

	private void initAnimators() {
		enlargeSet = new AnimatorSet();
		enlargeSet
				.playTogether(
						ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 1.1f).setDuration(120),
				        ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 1.1f).setDuration(120));
		shrinkSet = new AnimatorSet();
		shrinkSet
				.playTogether(
						ObjectAnimator.ofFloat(this, "scaleY", 1.1f, 1.0f).setDuration(120),
				        ObjectAnimator.ofFloat(this, "scaleX", 1.1f, 1.0f).setDuration(120));
	}

	// the two sets restart each other, so the arrow pulses while visible
	private void attachListeners() {
		enlargeSet.addListener(new ArrowForwardListener(this));
		shrinkSet.addListener(new ArrowBackListener(this));
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			attachListeners();
			enlargeSet.start();
		}else{
			// Listeners are removed rather than the sets cancelled, so a pulse already running
			// still completes at its own pace but does not trigger the next one.
			enlargeSet.removeAllListeners();
			shrinkSet.removeAllListeners();
		}
	}
}
