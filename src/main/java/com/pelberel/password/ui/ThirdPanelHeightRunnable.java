/*
 * Moves projectPlatformLayout down by its own height, so it starts one full panel height below its
 * laid-out position.
 */
package com.pelberel.password.ui;

import com.nineoldandroids.view.ViewHelper;

class ThirdPanelHeightRunnable implements Runnable {
	final MaintainReserveFragment fragment;

	ThirdPanelHeightRunnable(MaintainReserveFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		ViewHelper.setTranslationY(
				fragment.projectPlatformLayout,
				fragment.projectPlatformLayout.getHeight());
	}
}
