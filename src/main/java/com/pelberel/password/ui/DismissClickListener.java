/*
 * Negative button of the cancel dialog: it only closes the dialog, so no request is sent and the
 * reservation stays.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final MaintenanceRepairFragment	fragment;

	DismissClickListener(MaintenanceRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
