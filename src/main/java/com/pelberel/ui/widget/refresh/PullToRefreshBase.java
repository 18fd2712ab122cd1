package com.pelberel.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.pelberel.android.R;

import java.util.Date;

/**
 * Holds a refreshable view and the refresh header (R.layout.head, the header PullToRefreshListView
 * uses). When the view is at its top, a downward drag reveals the header at a third of the finger's
 * travel; letting go once the header is fully shown starts a refresh and calls the listener, and
 * onRefreshComplete hides the header again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	private final T refreshableView;
	final View headerView;
	private final TextView tipsText;
	private final TextView lastUpdatedText;
	private final int headerHeight;
	private final int touchSlop;
	private float downY;
	private boolean pulling;
	private boolean refreshing;
	private OnRefreshListener<T> onRefreshListener;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = LayoutInflater.from(context).inflate(R.layout.head, null);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		showHeader(-headerHeight, false);
	}

	/** Builds the view that is refreshed; it must show headerView at its top. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the refreshable view is scrolled to its top, so a pull may start. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void onRefreshComplete() {
		refreshing = false;
		lastUpdatedText.setText("最近更新:" + new Date().toLocaleString());
		showHeader(-headerHeight, false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pulling = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing && isReadyForPull()
				&& event.getY() - downY > touchSlop) {
			pulling = true;
		}
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pulled = (int) (event.getY() - downY) / 3;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!pulling && !refreshing && isReadyForPull() && event.getY() - downY > touchSlop) {
				pulling = true;
			}
			if (pulling) {
				showHeader(Math.max(pulled, 0) - headerHeight, false);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling) {
				pulling = false;
				if (pulled >= headerHeight && event.getAction() == MotionEvent.ACTION_UP) {
					refreshing = true;
					showHeader(0, true);
					if (onRefreshListener != null) {
						onRefreshListener.onRefresh(this);
					}
				} else {
					showHeader(-headerHeight, false);
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * Sets the header's top padding (-headerHeight hides it, 0 shows it whole) and its state.
	 */
	private void showHeader(int paddingTop, boolean loading) {
		headerView.setPadding(0, paddingTop, 0, 0);
		headerView.findViewById(R.id.head_progressBar).setVisibility(loading ? VISIBLE : GONE);
		View arrow = headerView.findViewById(R.id.head_arrowImageView);
		arrow.setVisibility(loading ? GONE : VISIBLE);
		ViewHelper.setRotation(arrow, paddingTop >= 0 ? 180 : 0);
		tipsText.setText(loading ? "正在刷新..." : paddingTop >= 0 ? "松开刷新" : "下拉刷新");
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}
}
