/*
 * Negative-button handler of the point-of-interest confirm dialog; it only dismisses the dialog
 * and leaves everything else unchanged.
 */
package com.pelberel.customView;

import android.content.DialogInterface;

class PoiCancelListener implements DialogInterface.OnClickListener {
	final PoiFragment fragment;

	PoiCancelListener(PoiFragment poiFragment) {
		fragment = poiFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
