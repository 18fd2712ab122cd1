/*
 * Runnable that calls initMyLocation on the DrivingTrackFragment it was built with, each time it
 * runs.
 */
package com.pelberel.password.ui;

class RefreshRunnable implements Runnable {
	RefreshRunnable(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	public void run() {
		owner.initMyLocation();
	}
}
