/*
 * Forwards an oil-station page's gestures to the page callback. A long press shows the arrow and a
 * touch hides it. A flip-up snapshots the whole page, passes the bitmap on, hides the page and
 * marks its station selected. Every step is skipped while the page has no callback.
 */
package com.pelberel.customView;

import android.graphics.Bitmap;
import android.view.View;

import com.pelberel.password.ui.OilStationMapFragment;

class OilStationFlipCallback implements FlipCallback {
	final OilStationFragment fragment;
	private final View view;

	OilStationFlipCallback(OilStationFragment oilStationFragment, View view) {
		fragment = oilStationFragment;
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
	public void onFlipUp(View view) {
		if (fragment.callback != null) {
			// Captures this.view, the page root, and not the flipped view passed in.
			Bitmap bitmap = OilStationFragment.captureView(this.view);
			fragment.callback.onCarImageReady(bitmap);
			this.view.setVisibility(View.INVISIBLE);
			OilStationMapFragment.setSelectedStation(fragment.station);
		}
	}
}
