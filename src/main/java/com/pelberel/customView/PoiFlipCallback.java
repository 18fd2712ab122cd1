/*
 * Forwards a point-of-interest page's gestures to the page callback. A long press shows the arrow
 * and a touch hides it. A flip-up snapshots the page root, passes it on, hides the page and
 * selects the point on the search map. Nothing happens without a callback.
 */
package com.pelberel.customView;

import android.graphics.Bitmap;
import android.view.View;

import com.pelberel.password.ui.PoiSearchMapFragment;

class PoiFlipCallback implements FlipCallback {
	final PoiFragment fragment;
	private final View view;

	PoiFlipCallback(PoiFragment poiFragment, View view) {
		fragment = poiFragment;
		this.view = view;
	}
	
	@Override
	public void onLongPress(View view) {
		if (fragment.callback != null) {
			fragment.callback.showArrow();
		}
	}

	@Override
	public void onTouch() {
		if (fragment.callback != null) {
			fragment.callback.hideArrow();
		}
	}

	@Override
	public void onFlipUp(View flipView) {
		if (fragment.callback != null) {
			// The flipped view argument is ignored; the stored page root is what gets captured.
			Bitmap bitmap = PoiFragment.captureView(view);
			fragment.callback.onCarImageReady(bitmap);
			view.setVisibility(View.INVISIBLE);
			PoiSearchMapFragment.setSelectedPoi(fragment.poiBean);
		}
	}
}
