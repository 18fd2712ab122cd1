/*
 * Runnable that RefreshHandler posts with a 100 ms delay. It closes the sending tip dialog on the
 * host activity.
 */
package com.pelberel.password.ui;

import com.pelberel.util.MessageHelper;

class DelayedRefreshTask implements Runnable {

	final RefreshHandler owner;
	
	DelayedRefreshTask(final RefreshHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		MessageHelper.hideTipDialog(owner.fragment.getHostActivity());
	}

}
