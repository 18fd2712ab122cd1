package com.pelberel.password.ui;

import android.view.View;

/**
 * Shown after a successful send; returns to MainFragment.
 */
class SendSuccessClickListener implements View.OnClickListener {

	final ParkMapFragment owner;

	SendSuccessClickListener(ParkMapFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
	}
}
