/*
 * Forwards a park page's gestures to the page callback. A long press shows the arrow and a touch
 * hides it. A flip-up snapshots the page root, passes it on, hides the page and selects its park.
 * Nothing happens without a callback.
 */
package com.pelberel.customView;

import android.graphics.Bitmap;
import android.view.View;

import com.pelberel.password.ui.ParkMapFragment;

class ParkFlipCallback implements FlipCallback {
	final ParkFragment fragment;
	private final View view;

	ParkFlipCallback(ParkFragment parkFragment, View view) {
		fragment = parkFragment;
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
			// Uses the stored page root, not the argument.
			Bitmap bitmap = ParkFragment.captureView(this.view);
			fragment.callback.onCarImageReady(bitmap);
			this.view.setVisibility(View.INVISIBLE);
			ParkMapFragment.setSelectedPark(fragment.park);
		}
	}
}
