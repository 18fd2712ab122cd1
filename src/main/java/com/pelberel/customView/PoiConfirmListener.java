/*
 * Positive-button handler of the point-of-interest confirm dialog. Like a flip-up, it snapshots
 * the page root, hands the bitmap to the page callback, hides the page and selects the point on
 * the search map.
 */
package com.pelberel.customView;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.pelberel.password.ui.PoiSearchMapFragment;

class PoiConfirmListener implements DialogInterface.OnClickListener {
	final PoiFragment fragment;

	PoiConfirmListener(PoiFragment poiFragment) {
		fragment = poiFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Skipped entirely while no callback is set.
		if (fragment.callback != null) {
			Bitmap bitmap = PoiFragment.captureView(fragment.rootView);
			fragment.callback.onCarImageReady(bitmap);
			fragment.rootView.setVisibility(View.INVISIBLE);
			PoiSearchMapFragment.setSelectedPoi(fragment.poiBean);
		}
	}
}
