/*
 * List view that lets a user long-press a row and then swipe vertically to flip it away. A down on
 * a row records the point and row view, starts a velocity tracker and posts FlipLongPressTask
 * after the long-press timeout; moving past the touch slop cancels that task. Once the task has
 * set flipReady, a fast enough vertical move reports onFlipUp with the row and sends the list a
 * synthetic cancel. Up removes any pending task, resets the row background and recycles the
 * tracker.
 */
package com.pelberel.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.pelberel.android.R;

public class FlipListView extends ListView {

	private int touchSlop;
	private int flingThreshold;
	private int maxFling;
	private float downX;
	private float downY;
	boolean moved, flipReady, longPressed;
	View pressedView;
	private int pressedPosition;
	private VelocityTracker velocityTracker;
	FlipCallback callback;
	Runnable longPressRunnable;

	public FlipCallback getCallback() {
		return callback;
	}

	public void setCallback(FlipCallback callback) {
		this.callback = callback;
	}

	public FlipListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration vc = ViewConfiguration.get(context);
		touchSlop = vc.getScaledTouchSlop();
		// Four times the platform minimum fling speed in px per second; with a scaled minimum of
		// 50 a flip needs at least 200 px/s.
		flingThreshold = vc.getScaledMinimumFlingVelocity() * 4;
		maxFling = vc.getScaledMaximumFlingVelocity();
		longPressRunnable = new FlipLongPressTask(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only primary-pointer down, up, move and cancel are handled. Pointer down/up fall
		// through to default.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onDown(ev);
			break;
		case MotionEvent.ACTION_UP:
			onUp(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves return straight from onMove, so the onTouch call and the flipReady check below
			// apply only to down, up, cancel and other actions.
			return onMove(ev);
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPressRunnable);
			break;
		default:
			break;
		}

		if (callback != null && !longPressed)
			callback.onTouch();
		// Once flipReady is set, events are consumed without scrolling.
		return flipReady ? true : super.dispatchTouchEvent(ev);
	}

	private void onDown(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		// INVALID_POSITION when the touch misses every row; then no long press is posted and no
		// new tracker is made.
		pressedPosition = pointToPosition((int)downX,(int)downY);
		flipReady = false;
		if (pressedPosition != INVALID_POSITION) {
			// Child index is adapter position minus first visible position, e.g. position 12 with
			// row 10 first on screen gives child 2.
			pressedView = getChildAt(pressedPosition - getFirstVisiblePosition());
			moved = false;
			longPressed = false;
			postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
			if (velocityTracker != null)
				velocityTracker.recycle();
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(ev);
		}
	}

	private boolean onMove(MotionEvent ev) {
		boolean result = true;
		if (velocityTracker != null && pressedView != null) {
			// Once the slop is crossed, later moves get only the default handling, so the flip
			// check runs on moves up to and including the one that crosses the slop.
			if (moved) {
				result = super.dispatchTouchEvent(ev);
			} else {
				float dX = ev.getX() - downX;
				float dY = ev.getY() - downY;
				if (Math.abs(dX) > touchSlop || Math.abs(dY) > touchSlop) {
					moved = true;
					removeCallbacks(longPressRunnable);
					pressedView.setBackgroundResource(R.drawable.result_bg_n);
					if (callback != null)
						callback.onTouch();
					longPressed = false;
				}
				if (flipReady) {
					velocityTracker.addMovement(ev);
					velocityTracker.computeCurrentVelocity(1000, maxFling);
					// a fast vertical swipe after a long press flips the item away
					if (Math.abs((int) velocityTracker.getYVelocity()) >= flingThreshold) {
						Log.e("Flip", "upSlidCallback.upSlid()..");
						if (callback != null) {
							// Cleared before the callback so the same gesture cannot report a
							// second flip.
							flipReady = false;
							callback.onFlipUp(pressedView);
						}
						MotionEvent event = MotionEvent.obtain(ev);
						// For the primary pointer the index is 0, making this a plain cancel;
						// handing it to onTouchEvent ends the list's own handling of this gesture.
						event.setAction(MotionEvent.ACTION_CANCEL | (ev.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
						onTouchEvent(event);
						event.recycle();
						return true;
					}
				}
				result = super.dispatchTouchEvent(ev);
			}
		} else {
			result = super.dispatchTouchEvent(ev);
		}
		return result;
	}

	private void onUp(MotionEvent ev) {
		if (velocityTracker != null && pressedView != null) {
			removeCallbacks(longPressRunnable);
			pressedView.setBackgroundResource(R.drawable.result_bg_n);
			longPressed = false;
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
		}
	}

	public static interface PositionCallback {
		void onPositionChanged(int i);
	}
}
