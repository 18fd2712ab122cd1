package com.pelberel.password.ui;

import com.nineoldandroids.view.ViewHelper;

/**
 * Moves the 4S panel below its place once laid out (posted, so getHeight() is no longer 0).
 */
class ShopPlatformPositionRunnable implements Runnable {
	final AddMaintainRecordFragment fragment;

	ShopPlatformPositionRunnable(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		ViewHelper.setTranslationY(fragment.shopPlatformLayout, fragment.shopPlatformLayout.getHeight());
	}
}
