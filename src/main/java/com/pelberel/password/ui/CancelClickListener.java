/*
 * Negative-button handler for the confirmation dialog built by confirmSend; it only dismisses the
 * dialog and leaves the fragment and its selection unchanged.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final OilStationFragment fragment;

	CancelClickListener(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss(); // 取消
		
	}

}
