package com.pelberel.password.ui;

import android.view.View;

/**
 * Bound after a successful send; opens MainFragment through the host activity.
 */
class ConfirmClickListener3 implements View.OnClickListener {
	final PoiSearchMapFragment owner;

	ConfirmClickListener3(PoiSearchMapFragment poiSearchMapFragment) {
		this.owner = poiSearchMapFragment;
	}

	@Override
	public void onClick(View v) {
		owner.getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
	}
}
