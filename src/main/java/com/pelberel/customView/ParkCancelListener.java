/*
 * Negative-button handler of the park confirm dialog; it only dismisses the dialog, leaving page
 * and selection unchanged.
 */
package com.pelberel.customView;

import android.content.DialogInterface;

class ParkCancelListener implements DialogInterface.OnClickListener {
	final ParkFragment fragment;

	ParkCancelListener(ParkFragment parkFragment) {
		fragment = parkFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
