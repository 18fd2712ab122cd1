package com.pelberel.password.ui;

/**
 * getHeight() is 0 until layout has run, so this must run after sharePlatformLayout is laid out.
 */
class ViewHeightRunnable implements Runnable {

	ViewHeightRunnable(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	public void run() {
		com.d.c.a_2.j(owner.sharePlatformLayout, owner.sharePlatformLayout
				.getHeight());
	}
}
