/*
 * Click handler for the service reservation button, which onSuccess makes visible when the
 * reservation's source is "0". It opens CustomerServiceFragment through the host activity.
 */
package com.pelberel.password.ui;

import android.view.View;

class ServiceReserveClickListener implements View.OnClickListener {
	final MaintenanceRepairFragment	fragment;

	ServiceReserveClickListener(MaintenanceRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getHostActivity().showFragment(CustomerServiceFragment.class,
				CustomerServiceFragment.TAG, 1, true);
	}

}
