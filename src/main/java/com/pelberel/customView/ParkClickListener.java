/*
 * Handles a tap on a park page: it logs a fixed line under the tag Demo, then opens the confirm
 * dialog.
 */
package com.pelberel.customView;

import android.util.Log;
import android.view.View;

class ParkClickListener implements View.OnClickListener{
	final ParkFragment fragment;

	ParkClickListener(ParkFragment parkFragment) {
		fragment = parkFragment;
	}

	@Override
	public void onClick(View v) {
		Log.e("Demo", "点击事件同样解发");
		fragment.showConfirmDialog();
	}
}
