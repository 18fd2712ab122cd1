/*
 * Switches to the record tab. It first saves "2" under "maintain_page_tab" so that refreshTabState
 * later restores this tab. Then it applies the same view changes as refreshTabState's "2" branch
 * and posts the maintenance list request with the fragment's maintenanceListHandler. Unlike
 * refreshTabState, it does not reset the add button's image.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.util.MessageHelper;

class RecordTabClickListener implements View.OnClickListener {
	final MaintenanceRepairFragment	fragment;

	RecordTabClickListener(MaintenanceRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		PreferenceUtil.saveValue(fragment.getHostActivity(),
				"local_data",
				"maintain_page_tab", "2");
		// Keep these changes in step with refreshTabState's "2" branch so a restored tab looks the
		// same as a clicked one.
		fragment.addButton.setVisibility(View.VISIBLE);
		fragment.recordContainer.setVisibility(View.VISIBLE);
		fragment.repairLayout.setVisibility(View.GONE);

		fragment.repairDetailLayout.setVisibility(View.GONE);
		fragment.reserveLayout
				.setBackgroundResource(R.drawable.imb_share_left);
		fragment.recordLayout
				.setBackgroundResource(R.drawable.imb_share_right_f);
		fragment.recordTabText.setTextColor(fragment.getResources()
				.getColor(R.color.white));
		fragment.reserveTabText.setTextColor(fragment.getResources()
				.getColor(R.color.blue));
		MessageHelper.showLoading(fragment.getHostActivity());
		fragment.getHostActivity().postRequest("/tbox/maintenanceAndRepairList",
				fragment.maintenanceListHandler);
	}
}
