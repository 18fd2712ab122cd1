/*
 * Negative button of the clear-history dialog: it only dismisses the dialog and leaves the history
 * untouched.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

class CancelClearListener2 implements DialogInterface.OnClickListener {
	final PoiSearchFragment2 owner;

	CancelClearListener2(PoiSearchFragment2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
