/*
 * Switches back to the reservation tab. It saves "1" under "maintain_page_tab", hides the add
 * button and record list, shows the reservation layouts and swaps the tab backgrounds and text
 * colors. refreshTabState has no branch for "1", so this handler is what restores this look. It
 * sends no request, so the panel keeps the last loaded reservation.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;

class ReserveTabClickListener implements View.OnClickListener {
	final MaintenanceRepairFragment	fragment;

	ReserveTabClickListener(MaintenanceRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		PreferenceUtil
				.saveValue(fragment.getHostActivity(), "local_data",
						"maintain_page_tab", "1");
		fragment.addButton.setVisibility(View.GONE);
		fragment.repairLayout
				.setVisibility(View.VISIBLE);
		fragment.recordContainer.setVisibility(View.GONE);
		fragment.repairDetailLayout
				.setVisibility(View.VISIBLE);
		fragment.reserveLayout
				.setBackgroundResource(R.drawable.imb_share_left_f);
		fragment.recordLayout
				.setBackgroundResource(R.drawable.imb_share_right);
		fragment.reserveTabText.setTextColor(fragment.getResources()
				.getColor(R.color.white));
		fragment.recordTabText.setTextColor(fragment.getResources()
				.getColor(R.color.blue));
		PreferenceUtil
				.saveValue(fragment.getHostActivity(), "local_data",
						"maintain_page_tab", "1");
	}
}
