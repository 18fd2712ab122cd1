/*
 * Moves the pager to a checked tab: it finds the child whose id equals checkedId, centres it with
 * scrollTabs and shows the page at that index.
 */
package com.pelberel.password.ui;

import android.widget.RadioGroup;

class MaintainTabCheckListener implements RadioGroup.OnCheckedChangeListener {
	final CarMaintainFragment fragment;

	MaintainTabCheckListener(CarMaintainFragment fragment) {
		this.fragment = fragment;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < group.getChildCount(); i++) {
			if (group.getChildAt(i).getId() == checkedId) {
				this.fragment.scrollTabs(i, 0);
				this.fragment.viewPager.setCurrentItem(i);
			}
		}
	}

}
