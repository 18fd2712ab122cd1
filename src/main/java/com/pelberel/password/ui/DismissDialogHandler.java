/*
 * Hides the tip dialog when a message whose what is 1 arrives. The no-argument Handler constructor
 * binds this handler to the looper of the thread that creates it.
 */
package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;

import com.pelberel.util.MessageHelper;

class DismissDialogHandler extends Handler {
	final PoiSearchMapFragment owner;

	DismissDialogHandler(PoiSearchMapFragment poiSearchMapFragment) {
		this.owner = poiSearchMapFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // dismiss message posted by postDismissMessage()
			MessageHelper.hideTipDialog(owner.getHostActivity());
			break;
		}
	}
}
