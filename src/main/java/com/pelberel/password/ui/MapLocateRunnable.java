/*
 * Runs on the map view's queue to turn on the fragment's my-location layer.
 */
package com.pelberel.password.ui;

class MapLocateRunnable implements Runnable {
	final CalendarDateListener parent;

	MapLocateRunnable(CalendarDateListener calendarDateListener) {
		this.parent = calendarDateListener;
	}

	@Override
	public void run() {
		parent.fragment.initMyLocation();
	}
}
