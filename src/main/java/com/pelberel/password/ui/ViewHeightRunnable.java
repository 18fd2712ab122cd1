/*
 * Runnable that moves the owner's sharePlatformLayout down by its own height; it needs a laid-out
 * view for getHeight to be nonzero.
 */
package com.pelberel.password.ui;

import com.nineoldandroids.view.ViewHelper;

class ViewHeightRunnable implements Runnable {

	ViewHeightRunnable(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	public void run() {
		ViewHelper.setTranslationY(owner.sharePlatformLayout, owner.sharePlatformLayout
				.getHeight());
	}
}
