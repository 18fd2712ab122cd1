package com.pelberel.password.ui;

class ScrollToSelectedTask implements Runnable {
	final CarMaintainFragment fragment;

	ScrollToSelectedTask(CarMaintainFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Posted by buildTabs. Opens the page at selectedIndex, checks and centres its tab (page 0 is
	 * already current, so no page change checks it).
	 */
	public void run() {
		this.fragment.tabGroup.check(this.fragment.selectedIndex);
		this.fragment.viewPager.setCurrentItem(this.fragment.selectedIndex);
		this.fragment.scrollTabs(this.fragment.selectedIndex, 0);
	}
}
