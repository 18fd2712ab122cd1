/*
 * Click handler for the record tab's add button. It asks the host activity to show
 * AddMaintainRecordFragment under its tag, with arguments 1 and true.
 */
package com.pelberel.password.ui;

import android.view.View;

class AddReserveClickListener implements View.OnClickListener {
	final MaintenanceRepairFragment	fragment;

	AddReserveClickListener(MaintenanceRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.getHostActivity().showFragment(AddMaintainRecordFragment.class,
				AddMaintainRecordFragment.TAG, 1, true);
	}
}
