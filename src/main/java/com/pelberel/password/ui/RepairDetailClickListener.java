/*
 * Click handler for the repair detail area. It shows CarMaintainFragment under its tag through the
 * host activity, with arguments 1 and true.
 */
package com.pelberel.password.ui;

import android.view.View;

class RepairDetailClickListener implements View.OnClickListener {
	final MaintenanceRepairFragment	fragment;

	RepairDetailClickListener(MaintenanceRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getHostActivity().showFragment(CarMaintainFragment.class, CarMaintainFragment.TAG, 1, true);
	}
}
