/*
 * A LinearLayout, placed in a RelativeLayout, that slides itself up and down by changing its top
 * margin between -maxScroll and 0 as the user drags. A GestureDetector sees both intercepted and
 * direct touches. Its onScroll moves the margin and reports progress to the ScrollListener, and
 * ACTION_UP after a drag starts a short margin animation.
 */
package com.pelberel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

public class ScrollLinear extends LinearLayout implements GestureDetector.OnGestureListener {
	private GestureDetector gestureDetector;
	private int touchSlop;
	private float downY;
	/**
	 * Reset in onDown and set by onScroll, so only a real drag triggers the settle animation on
	 * release.
	 */
	private boolean scrolled;
	private float moveDistance;
	ScrollListener scrollListener;
	int maxScroll;

	public ScrollLinear(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		gestureDetector = new GestureDetector(getContext(), this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A maxScroll of 0 turns sliding off, so the children keep the gesture.
		if (maxScroll == 0)
			return false;
		// onDown returns false and onScroll returns true, so children keep their taps and this
		// layout takes the gesture only once the detector reports a scroll.
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (maxScroll == 0)
			return false;
		if (event.getAction() == MotionEvent.ACTION_UP && scrolled) {
			moveDistance = event.getY() - downY;

			RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) getLayoutParams();
			if (moveDistance < 0) {
				// With maxScroll 200 and topMargin -150, an upward release animates to 50, and a
				// downward one animates to -150.
				animateTo((maxScroll - Math.abs(ps.topMargin)));
			} else {
				animateTo(ps.topMargin);
			}
		}

		// Returning true keeps this view receiving the rest of the gesture.
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		downY = e.getY();
		scrolled = false;
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		scrolled = true;
		RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) getLayoutParams();
		// distanceY is the distance moved since the last scroll event, and a positive value means the
		// finger moved up. Both branches clamp the margin to the range -maxScroll to 0.
		if (ps.topMargin >= -maxScroll && distanceY > 0) {
			// With topMargin -180, maxScroll 200 and distanceY 30, this gives max(-210, -200) =
			// -200.
			ps.topMargin = Math.max(ps.topMargin - (int) distanceY,
					-maxScroll);
			setLayoutParams(ps);
		} else if (ps.topMargin <= 0 && distanceY < 0) {
			ps.topMargin = Math.min(ps.topMargin - (int) distanceY, 0);
			setLayoutParams(ps);
		}

		if (scrollListener != null) {
			// Reports a value from 0 to 1: a margin of -100 with maxScroll 200 gives 0.5.
			// maxScroll is nonzero here because both touch paths return early when it is 0.
			scrollListener.onProgress(Math.abs(ps.topMargin) / (float) maxScroll);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return true;
	}

	private void animateTo(final int topMargin) {
		final RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) getLayoutParams();
		final int startMargin = ps.topMargin;

		// Animates an int from 0 to the target over 120 ms with acceleration. The listeners
		// receive this view, the target, the shared params and the margin at the start.
		ValueAnimator animator = ValueAnimator.ofInt(new int[] { 0, topMargin});
		animator.setDuration(120);
		animator.setInterpolator(new AccelerateInterpolator());
		animator.addUpdateListener(new MarginAnimationUpdateListener(this, topMargin, ps, startMargin));
		animator.addListener(new MarginAnimationEndListener(this, ps));
		animator.start();

	}

	public ScrollListener getScrollListener() {
		return scrollListener;
	}

	public void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public int getMaxScroll() {
		return maxScroll;
	}

	/**
	 * A value of 0 turns sliding off; any other value bounds how far up the layout can move.
	 */
	public void setMaxScroll(int maxScroll) {
		this.maxScroll = maxScroll;
	}

	public interface ScrollListener {
		void onProgress(float progress);

		void onSettled(boolean isShowRest);
	}
}
