/*
 * Positive-button handler of the oil-station confirm dialog, doing what a flip-up does: it
 * snapshots the page's root view, hands the bitmap to the page callback, hides the page and
 * records its station as the map's selection.
 */
package com.pelberel.customView;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.pelberel.password.ui.OilStationMapFragment;

class OilStationConfirmListener implements DialogInterface.OnClickListener {
	final OilStationFragment fragment;

	OilStationConfirmListener(OilStationFragment oilStationFragment) {
		fragment = oilStationFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no callback set, nothing happens, not even the selection.
		if (fragment.callback != null) {
			Bitmap bitmap = OilStationFragment.captureView(fragment.rootView);
			fragment.callback.onCarImageReady(bitmap);
			fragment.rootView.setVisibility(View.INVISIBLE);
			OilStationMapFragment.setSelectedStation(fragment.station);
		}
	}
}
