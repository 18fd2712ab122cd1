package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;

import com.pelberel.util.MessageHelper;

class MapHandler extends Handler {

	final ParkMapFragment owner;

	MapHandler(ParkMapFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Case 1 is MSG_UPDATE; other codes are ignored.
		switch (msg.what) {
			case 1:
				MessageHelper.hideTipDialog(owner.getHostActivity());
		}
	}
}
