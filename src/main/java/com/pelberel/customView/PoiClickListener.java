/*
 * Handles a tap on a point-of-interest page: it logs a fixed line under the tag Demo, then opens
 * the confirm dialog.
 */
package com.pelberel.customView;

import android.util.Log;
import android.view.View;

class PoiClickListener implements View.OnClickListener{
	final PoiFragment fragment;

	PoiClickListener(PoiFragment poiFragment) {
		fragment = poiFragment;
	}

	@Override
	public void onClick(View v) {
		Log.e("Demo", "点击事件同样解发");
		fragment.showConfirmDialog();
	}
}
