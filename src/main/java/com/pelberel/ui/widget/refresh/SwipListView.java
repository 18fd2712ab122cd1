/*
 * Turns a ListView into a list whose rows can be dragged left to show a view beneath them, which
 * deletes the row when tapped. Each row is expected to hold a front_view layered over a back_view.
 * A touch-down picks the row, closes any other open row and starts tracking. Moves slide the row's
 * front view between closed (0) and open (minus the back view's width). Release snaps the row
 * fully open or closed. A tap on an open back view collapses the row and then reports its position
 * to the OnDismissCallback.
 */
package com.pelberel.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.pelberel.android.R;

public class SwipListView extends ListView {


	/*--------------------- 以下参数配置  ---------------------*/

	/**
	 * 回弹动画时间
	 */
	protected long mAnimationTime = 150;

	/**
	 * 滑动、快速滑动相关
	 */
	private int mSlop;
	private int mMinFlingVelocity;
	private int mMaxFlingVelocity;

	/**
	 * 滑动回调
	 */
	OnDismissCallback onDismissCallback;


	public SwipListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration vc = ViewConfiguration.get(context);
		mSlop = vc.getScaledTouchSlop();
		// The scaled minimum fling velocity is multiplied by eight.
		mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 8;
		mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
	}

	public void setmAnimationTime(long val) {
		mAnimationTime = val;
	}

	public void setOnDismissCallback(OnDismissCallback onDismissCallback) {
		this.onDismissCallback = onDismissCallback;
	}
    
    /*--------------------- 重写触摸事件  ---------------------*/

	private float mDownX;
	private float mDownY;
	private boolean mSwiping;
	private VelocityTracker mVelocityTracker;
	private int mViewWidth;
	View mDownView;
	int mDownPosition;
	View backView;
	int backViewWidth;


	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		
		// Down, up and cancel still fall through to ListView, so ordinary taps and scrolling keep
		// working. A move is consumed only while a row is being swiped.
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN: 
			handleActionDown(motionEvent);
			break;
		case MotionEvent.ACTION_UP:
			handleActionUp(motionEvent);
			break;
		case MotionEvent.ACTION_MOVE:
			return handleActionMove(motionEvent);
		case MotionEvent.ACTION_CANCEL: 
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			mSwiping = false;
			break;
		}
		return super.onTouchEvent(motionEvent);
	}

	
	/**
	 * 按下时事件
	 */
	private void handleActionDown(MotionEvent motionEvent) {
		mDownX = motionEvent.getX();
		mDownY = motionEvent.getY();
		// Touches outside any row get no velocity tracker here. The move and up handlers check for
		// a missing tracker and leave such a gesture to ListView.
		mDownPosition = pointToPosition((int) mDownX, (int) mDownY);
		if (mDownPosition == ListView.INVALID_POSITION) {
			return;
		}

		// Every other visible row is animated back to a translation of 0 and its back view is
		// hidden, so at most one row stays open.
		for (int min = getFirstVisiblePosition(); min <= getLastVisiblePosition(); min++) {
			if (min != mDownPosition) {
				View frontView = getChildAt(min - getFirstVisiblePosition()).findViewById(R.id.front_view);
				View backView = getChildAt(min - getFirstVisiblePosition()).findViewById(R.id.back_view);
				if (frontView != null) {
					if (ViewHelper.getTranslationX(frontView) != 0) {
						ViewPropertyAnimator.animate(frontView).translationX(0).setDuration(mAnimationTime).setListener(null);
					}
					backView.setVisibility(View.INVISIBLE);
				}
			}
		}

		mDownView = getChildAt(mDownPosition - getFirstVisiblePosition()).findViewById(R.id.front_view);
		backView = getChildAt(mDownPosition - getFirstVisiblePosition()).findViewById(R.id.back_view);
		if (mDownView != null) {
			mViewWidth = mDownView.getWidth();
		}
		if (backView != null) {
			backViewWidth = backView.getWidth();
			// The delete listener is removed on each press and only set again on release. A back
			// view cannot trigger a delete while the row is being dragged.
			backView.setOnClickListener(null);
		}
		mVelocityTracker = VelocityTracker.obtain();
		mVelocityTracker.addMovement(motionEvent);

	}

	/**
	 * 滑动处理事件
	 */
	private boolean handleActionMove(MotionEvent motionEvent) {

		if (mVelocityTracker == null || mDownView == null) {
			return super.onTouchEvent(motionEvent);
		}

		float deltaX = motionEvent.getX() - mDownX;
		float deltaY = motionEvent.getY() - mDownY;

		// A swipe starts only when the horizontal drift passes the touch slop while the vertical
		// drift stays inside it. The flag then stays set until up or cancel.
		if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < mSlop) {
			mSwiping = true;
			//我们需要取消用户对列表的滑动任务
			MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
			// Sending ListView a copy of the event as a cancel ends its own scroll or press
			// handling for this gesture.
			cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
					(motionEvent.getActionIndex()
							<< MotionEvent.ACTION_POINTER_INDEX_SHIFT));
			super.onTouchEvent(cancelEvent);
			cancelEvent.recycle();
			backView.setVisibility(View.VISIBLE);
		}

		if (mSwiping) {
			float x = ViewHelper.getTranslationX(mDownView);
			// 左滑,控制最大距离/
			if (deltaX < 0) {
				// A row that is already fully open stays pinned open during a further left drag.
				// It does not jump back to the finger's smaller offset.
				if (x == -backViewWidth) {
					deltaX = -backViewWidth;
				}
				// With backViewWidth 200, a deltaX of -50 gives a translation of -50, and a deltaX
				// of -300 is clamped to -200.
				ViewHelper.setTranslationX(mDownView, Math.max(deltaX, -backViewWidth));
			}
			else if (deltaX > 0) {
				// A right drag on a closed row keeps it at 0, because min(200 - 200, 0) = 0. On an
				// open row, a deltaX of 50 gives min(50 - 200, 0) = -150.
				if (x == 0) {
					deltaX = backViewWidth;
				}
				ViewHelper.setTranslationX(mDownView, Math.min(deltaX - backViewWidth, 0));
			}
			return true;
		}
		return super.onTouchEvent(motionEvent);
	}

	/**
	 * 松开事件
	 */
	private void handleActionUp(MotionEvent motionEvent) {
		if (mVelocityTracker == null || mDownView == null || !mSwiping) {
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
			return;
		}
		float deltaX = motionEvent.getX() - mDownX;
		com.e.log.Logger.error("deltaX:" + deltaX);
		// Only the direction of the drag decides the result. Any leftward release opens the row
		// fully, and any other release closes it.
		if (deltaX < 0) {
			ViewPropertyAnimator.animate(mDownView).translationX(-backViewWidth).setDuration(mAnimationTime).setListener(null);
		}
		else {
			ViewPropertyAnimator.animate(mDownView).translationX(0).setDuration(mAnimationTime).setListener(null);
			backView.setVisibility(View.GONE);
		}
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The translation is cast to int and compared with the full width, so the delete
				// runs only when the row is completely open.
				if (Math.abs((int) ViewHelper.getTranslationX(mDownView)) == backViewWidth) {
					performDismiss(mDownView, mDownPosition);
				}
			}
		});
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
		mSwiping = false;
	}

	/**
	 * Shrinks the view's layout height from its current height to 0 over mAnimationTime. After
	 * that it notifies the callback.
	 */
	final void performDismiss(final View dismissView, final int dismissPosition) {
		final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
		final int originHeight = dismissView.getHeight();
        
        /*
         * 收起点击的条目高度，结束后回调删除
         */
		ValueAnimator animator = ValueAnimator.ofInt(originHeight, 0).setDuration(mAnimationTime);
		animator.start();
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				if (onDismissCallback != null) {
					onDismissCallback.onDismiss(dismissPosition);
				}
				// The view's alpha, translation and height are restored after the callback, so the
				// row view can be reused at full size and closed.
				ViewHelper.setAlpha(dismissView, 1f);
				ViewHelper.setTranslationX(dismissView, 0);
				ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
				lp.height = originHeight;
				dismissView.setLayoutParams(lp);
				backView.setVisibility(View.INVISIBLE);
			}
		});

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				lp.height = (Integer) valueAnimator.getAnimatedValue();
				dismissView.setLayoutParams(lp);
			}
		});

	}

    
    /*--------------------- 其他回调方法  ---------------------*/
	
	/**
	 * 滑动删除回调函数
	 */
	public interface OnDismissCallback {
		void onDismiss(int position);
	}
	
}
