/*
 * Keeps the tabs in step with swipes: when a page is selected, it centres that page's tab and
 * checks it. It relies on each tab's id being its index, as buildTabs assigns.
 */
package com.pelberel.password.ui;

import android.support.v4.view.ViewPager;

class MaintainPageChangeListener implements ViewPager.OnPageChangeListener {
	final CarMaintainFragment fragment;

	MaintainPageChangeListener(CarMaintainFragment fragment) {
		this.fragment = fragment;
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		this.fragment.scrollTabs(position, 0);
		// 暂时移除监听，避免check时再次切换页面
		this.fragment.tabGroup.setOnCheckedChangeListener(null);
		this.fragment.tabGroup.check(position);
		this.fragment.tabGroup.setOnCheckedChangeListener(this.fragment.tabCheckListener);
	}

}
