/*
 * Handles a tap on an oil-station page: it logs a fixed line under the tag Demo, then opens that
 * page's confirm dialog.
 */
package com.pelberel.customView;

import android.util.Log;
import android.view.View;

class OilStationClickListener implements View.OnClickListener{
	final OilStationFragment fragment;

	OilStationClickListener(OilStationFragment oilStationFragment) {
		fragment = oilStationFragment;
	}

	@Override
	public void onClick(View v) {
		Log.e("Demo", "点击事件同样解发");
		fragment.showConfirmDialog();
	}
}
