/*
 * Handler owned by the fragment. A message with code 1, which postRefresh sends as MSG_REFRESH,
 * makes it post DelayedRefreshTask to itself with a 100 ms delay.
 */
package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	
	final OilStationFragment fragment;

	RefreshHandler(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.handler.postDelayed(new DelayedRefreshTask(this), 100);
			break;
		}
	}

}
