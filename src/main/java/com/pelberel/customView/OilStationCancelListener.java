/*
 * Negative-button handler of the oil-station confirm dialog; it only dismisses the dialog and
 * leaves the page and the selection unchanged.
 */
package com.pelberel.customView;

import android.content.DialogInterface;

class OilStationCancelListener implements DialogInterface.OnClickListener {
	final OilStationFragment fragment;

	OilStationCancelListener(OilStationFragment oilStationFragment) {
		fragment = oilStationFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
