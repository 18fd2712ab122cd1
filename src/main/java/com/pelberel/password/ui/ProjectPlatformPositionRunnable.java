package com.pelberel.password.ui;

import com.nineoldandroids.view.ViewHelper;

/**
 * Moves the project panel below its place once laid out (posted, so getHeight() is no longer 0).
 */
class ProjectPlatformPositionRunnable implements Runnable {
	final AddMaintainRecordFragment fragment;

	ProjectPlatformPositionRunnable(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		ViewHelper.setTranslationY(fragment.projectPlatformLayout, fragment.projectPlatformLayout.getHeight());
	}
}
