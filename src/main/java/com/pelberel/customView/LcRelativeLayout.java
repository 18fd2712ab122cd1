/*
 * Relative layout that watches touches on itself for a long press followed by a vertical drag.
 * Down records the point and posts LayoutRestoreRunnable after the long-press timeout; up, cancel
 * or a move past the touch slop removes it. Each event calls onTouch while pressed is false, and
 * once longPressed is true every event is consumed here instead of reaching children.
 */
package com.pelberel.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.pelberel.android.R;

public class LcRelativeLayout extends RelativeLayout {
	public LcRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		longPressRunnable = new LayoutRestoreRunnable(this);
		setBackgroundResource(R.drawable.result_bg_n);
		pressed=false;
	}

	int downX, downY, touchSlop;
	boolean pressed, moved, longPressed;
	FlipCallback callback;
	Runnable longPressRunnable;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int x = (int) ev.getX();
		final int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			moved = false;
			longPressed = false;
			postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_UP:
			removeCallbacks(longPressRunnable);
			setBackgroundResource(R.drawable.result_bg_n);
			pressed = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPressRunnable);
			break;
		case MotionEvent.ACTION_MOVE:
			// Only the move that first crosses the slop is examined, so onFlipUp fires at most
			// once per gesture. With slop 8, down at (100,100) and a move to (103,112) give dy 12
			// and dx 3, a vertical drag.
			if (moved)
				break;
			if (Math.abs(downX - x) > touchSlop || Math.abs(downY - y) > touchSlop) {
				moved = true;
				removeCallbacks(longPressRunnable);
				setBackgroundResource(R.drawable.result_bg_n);
				pressed=false;
			}
			// vertical drag after a long press
			if (Math.abs(downY - y) > touchSlop && Math.abs(downX - x) < touchSlop
					&& longPressed && callback != null)
				callback.onFlipUp(null);
			break;
		default:
			break;
		}
		if(callback != null && !pressed)
			callback.onTouch();
		return !longPressed ? super.dispatchTouchEvent(ev) : true;
	}

	public FlipCallback getCallback() {
		return callback;
	}

	public void setCallback(FlipCallback callback) {
		this.callback = callback;
	}
}
