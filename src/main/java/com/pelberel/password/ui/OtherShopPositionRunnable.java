package com.pelberel.password.ui;

import com.nineoldandroids.view.ViewHelper;

/**
 * Moves the other-4S panel below its place once laid out (posted, so getHeight() is no longer 0).
 */
class OtherShopPositionRunnable implements Runnable {
	final AddMaintainRecordFragment fragment;

	OtherShopPositionRunnable(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		ViewHelper.setTranslationY(fragment.otherShopPlatformLayout, fragment.otherShopPlatformLayout.getHeight());
	}
}
