/*
 * Click handler for the failure screen's resend button. It posts the navigation request again for
 * the current selectedStation.
 */
package com.pelberel.password.ui;

import android.view.View;

class NaviClickListener implements View.OnClickListener {

	final OilStationFragment fragment;

	NaviClickListener(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.navigate();
		
	}

}
