// Stand-in for the AMap 2D map SDK's MapView: a plain view; no map is drawn. A tap (touch or
// performClick) goes to the map's marker and map click listeners; a shown info window is its child.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private AMap map;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void onCreate(Bundle savedInstanceState) {
		if (map == null) {
			map = new AMap(this);
		}
	}

	public AMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && map != null) {
			map.tap(event.getX(), event.getY());
		}
		return true;
	}

	@Override
	public boolean performClick() {
		if (map != null) {
			map.tap(getWidth() / 2f, getHeight() / 2f);
		}
		return true;
	}

	void showInfoWindow(View window) {
		removeAllViews();
		if (window != null) {
			addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL));
		}
	}
}
