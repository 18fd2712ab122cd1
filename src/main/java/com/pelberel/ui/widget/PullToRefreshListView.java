/*
 * A ListView with a pull-down refresh header. init inflates the header, measures it and hides it
 * with a negative top padding equal to its height. onScroll records the first visible position,
 * and onTouchEvent starts tracking a drag only when that position is 0. Moves step a state machine
 * between done, pull and release, exposing a third of the drag distance. Lifting the finger in
 * release switches to refreshing and calls the listener, and onRefreshComplete returns the list to
 * done. Nothing reacts until setOnRefreshListener is called.
 */
package com.pelberel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelberel.android.R;

import java.util.Date;

public class PullToRefreshListView extends ListView implements
		AbsListView.OnScrollListener {

	private static final String TAG = "listview";
	/**
	 * Release means the drag has passed the header height and lifting will refresh, pull means it
	 * is still below that, and done has the header hidden. STATE_DONE_DEFAULT shares the value 3
	 * with STATE_DONE.
	 */
	private static final int STATE_RELEASE = 0;
	private static final int STATE_PULL = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;
	/**
	 * In STATE_EXTRA neither ACTION_UP nor ACTION_MOVE changes the state.
	 */
	private static final int STATE_EXTRA = 4;
	private static final int STATE_DONE_DEFAULT = 3;

	private LayoutInflater inflater;

	private LinearLayout headView;
	private TextView tipsText;
	private TextView lastUpdatedText;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private int headerHeight;
	private int headerWidth;

	private int downY;
	private int state;
	private int firstVisibleItem;

	private RotateAnimation rotateUpAnimation;
	private RotateAnimation rotateDownAnimation;

	/**
	 * Set on entering release so that a drop back to pull plays the arrow's rotate-down animation
	 * once; it is cleared on ACTION_UP.
	 */
	private boolean needsFlipBack;
	private boolean refreshEnabled;
	/**
	 * Turns true at the first down or move seen while position 0 is first visible, and stays true
	 * until ACTION_UP. downY is recorded only when it turns true.
	 */
	private boolean touchTracking;
	private RefreshListener refreshListener;

	public interface RefreshListener {
		public void onRefresh();
	}

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.setCacheColorHint(context.getResources().getColor(
				R.color.transparent));

		inflater = LayoutInflater.from(context);

		// With no parent the header has no layout params, so measureHeaderView falls back to
		// MATCH_PARENT by WRAP_CONTENT.
		headView = (LinearLayout) inflater.inflate(R.layout.head, null);
		arrowImage = (ImageView) headView
				.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headView
				.findViewById(R.id.head_lastUpdatedTextView);

		measureHeaderView(headView);
		headerHeight = headView.getMeasuredHeight();
		headerWidth = headView.getMeasuredWidth();
		// A top padding of minus the header height hides the header fully above the first row;
		// pulling raises the padding toward 0.
		headView.setPadding(0, headerHeight * -1, 0, 0);
		headView.invalidate();
		Log.v("size", "width:" + headerWidth + " height:" + headerHeight);
		addHeaderView(headView, null, false);
		setOnScrollListener(this);

		// Flips the arrow half a turn about its centre, and fill-after keeps it flipped until
		// clearAnimation or the next animation.
		rotateUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);

		rotateDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);

		state = STATE_DONE;
		refreshEnabled = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0) {
					if (!touchTracking) {
						touchTracking = true;
						downY = (int) event.getY();
						Log.v(TAG, "在down时候记录当前位置‘");
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				// Lifting in pull snaps the header hidden. Lifting in release pins the header open
				// and notifies the listener, and the list stays in refreshing until
				// onRefreshComplete.
				if (state != STATE_REFRESHING && state != STATE_EXTRA) {
					if (state == STATE_PULL) {
						state = STATE_DONE;
						updateHeader();
						Log.v(TAG, "由下拉刷新状态，到done状态");
					}
					if (state == STATE_RELEASE) {
						state = STATE_REFRESHING;
						updateHeader();
						notifyRefresh();
						Log.v(TAG, "由松开刷新状态，到done状态");
					}
				}
				touchTracking = false;
				needsFlipBack = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int currentY = (int) event.getY();
				if (!touchTracking) {
					if (firstVisibleItem == 0) {
						Log.v(TAG, "在move时候记录下位置");
						touchTracking = true;
						downY = currentY;
					}
				}

				// The drag distance is divided by three. With a header height of 60, a 120 pixel
				// drag gives 40, so pull shows a padding of -60+40=-20. At 180 the quotient
				// reaches 60 and the state becomes release.
				if (state != STATE_REFRESHING) {
					if (touchTracking && state != STATE_EXTRA) {
						if (state == STATE_RELEASE) {
							setSelection(0);
							if (((currentY - downY) / 3) < headerHeight
									&& (currentY - downY) > 0) {
								state = STATE_PULL;
								updateHeader();
								Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
							} else if ((currentY - downY) <= 0) {
								state = STATE_DONE;
								updateHeader();
								Log.v(TAG, "由松开刷新状态转变到done状态");
							}
						}

						// These checks are separate ifs, so a state set above is acted on in the
						// same event. For example, done turning into pull gets its padding set a
						// few lines below during the same move.
						if (state == STATE_PULL) {
							setSelection(0);
							if (((currentY - downY) / 3) >= headerHeight) {
								state = STATE_RELEASE;
								needsFlipBack = true;
								updateHeader();
								Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
							} else if ((currentY - downY) <= 0) {
								state = STATE_DONE;
								updateHeader();
								Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
							}
						}

						if (state == STATE_DONE) {
							if ((currentY - downY) > 0) {
								state = STATE_PULL;
								updateHeader();
							}
						}

						if (state == STATE_PULL) {
							headView.setPadding(0, headerHeight * -1
									+ (currentY - downY) / 3, 0, 0);
						}

						if (state == STATE_RELEASE) {
							// In release the padding goes above 0, leaving space over the header.
							// A 210 pixel drag with a height of 60 gives 70-60=10.
							headView.setPadding(0, (currentY - downY) / 3
									- headerHeight, 0, 0);
						}
					}
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Sets the header's views for the current state. Refreshing pins the padding at 0 and done
	 * restores the hiding padding, while pull and release leave the padding to onTouchEvent.
	 */
	private void updateHeader() {

		switch (state) {
		case STATE_RELEASE:
			arrowImage.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			tipsText.setVisibility(VISIBLE);
			lastUpdatedText.setVisibility(VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUpAnimation);
			tipsText.setText("松开刷新");
			Log.v(TAG, "当前状态，松开刷新");
			break;

		case STATE_PULL:
			progressBar.setVisibility(GONE);
			tipsText.setVisibility(VISIBLE);
			lastUpdatedText.setVisibility(VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(VISIBLE);
			// Only a move from release back to pull rotates the arrow back; coming from done, the
			// arrow is shown unrotated.
			if (needsFlipBack) {
				needsFlipBack = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDownAnimation);
				tipsText.setText("下拉刷新");
			} else {
				tipsText.setText("下拉刷新");
			}
			Log.v(TAG, "当前状态，下拉刷新");
			break;

		case STATE_REFRESHING:
			headView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(GONE);
			tipsText.setText("正在刷新...");
			lastUpdatedText.setVisibility(VISIBLE);
			Log.v(TAG, "当前状态,正在刷新...");
			break;

		case STATE_DONE:
			headView.setPadding(0, headerHeight * -1, 0, 0);
			progressBar.setVisibility(GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.refresh_arrow);
			tipsText.setText("下拉刷新");
			lastUpdatedText.setVisibility(VISIBLE);
			Log.v(TAG, "当前状态，done");
			break;
		}
	}

	/**
	 * Setting a listener, even null, turns pull handling on; notifyRefresh skips a null listener.
	 */
	public void setOnRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		refreshEnabled = true;
	}

	/**
	 * Must be called when a refresh ends, because until then the state stays refreshing and
	 * further drags are ignored.
	 */
	public void onRefreshComplete() {
		state = STATE_DONE;
		lastUpdatedText.setText("最近更新:" + new Date().toLocaleString());
		updateHeader();
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Measures the header before any layout so that init can read its height. A parent spec of 0
	 * is UNSPECIFIED, so getChildMeasureSpec gives an unconstrained width. A positive layout
	 * height is measured exactly, and anything else is left unconstrained so the content decides.
	 */
	private void measureHeaderView(View v) {
		ViewGroup.LayoutParams params = v.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		}

		int widthMeasureSpec = getChildMeasureSpec(0, 0, params.width);
		int heightMeasureSpec;

		int height = params.height;
		if (height > 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		} else {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		v.measure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAdapterWithTime(BaseAdapter baseAdapter) {
		lastUpdatedText.setText("最近更新:" + new Date().toLocaleString());
		super.setAdapter(baseAdapter);
	}

}
