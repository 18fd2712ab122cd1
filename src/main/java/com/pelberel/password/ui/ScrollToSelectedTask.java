package com.pelberel.password.ui;

class ScrollToSelectedTask implements Runnable {
	final CarMaintainFragment fragment;

	ScrollToSelectedTask(CarMaintainFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Posted by buildTabs. Opens the page at selectedIndex and centres its tab.
	 */
	public void run() {
		this.fragment.viewPager.setCurrentItem(this.fragment.selectedIndex);
		this.fragment.scrollTabs(this.fragment.selectedIndex, 0);
	}
}
