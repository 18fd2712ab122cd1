/*
 * Runnable that, each time it runs, calls c(false) on the calendarView of the DrivingTrackFragment
 * it was built with.
 */
package com.pelberel.password.ui;

class CalendarRefreshRunnable implements Runnable {
	CalendarRefreshRunnable(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	public void run() {
		owner.calendarView.c(false);
	}
}
