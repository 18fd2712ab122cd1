/*
 * Calls startNavi on click; showSendFailure binds this to the confirm button so the user can
 * resend.
 */
package com.pelberel.password.ui;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
	final PoiSearchMapFragment owner;

	NavigateClickListener(PoiSearchMapFragment poiSearchMapFragment) {
		this.owner = poiSearchMapFragment;
	}

	@Override
	public void onClick(View v) {
		owner.startNavi();
	}
}
