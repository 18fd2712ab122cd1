package com.pelberel.password.ui;

import android.view.View;

/**
 * Shown after a failed send; resends the same selectedPark.
 */
class RetryClickListener3 implements View.OnClickListener {

	final ParkMapFragment owner;

	RetryClickListener3(ParkMapFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.navigateToPark();
	}
}
