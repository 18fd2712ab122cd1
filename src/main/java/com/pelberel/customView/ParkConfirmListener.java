/*
 * Positive-button handler of the park confirm dialog. Like a flip-up, it snapshots the page root,
 * hands the bitmap to the page callback, hides the page and sets the map's selected park.
 */
package com.pelberel.customView;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.pelberel.password.ui.ParkMapFragment;

class ParkConfirmListener implements DialogInterface.OnClickListener {
	final ParkFragment fragment;

	ParkConfirmListener(ParkFragment parkFragment) {
		fragment = parkFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Skipped entirely while no callback is set.
		if (fragment.callback != null) {
			Bitmap bitmap = ParkFragment.captureView(fragment.rootView);
			fragment.callback.onCarImageReady(bitmap);
			fragment.rootView.setVisibility(View.INVISIBLE);
			ParkMapFragment.setSelectedPark(fragment.park);
		}
	}
}
