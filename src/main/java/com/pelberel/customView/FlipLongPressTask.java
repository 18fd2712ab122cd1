/*
 * Posted by FlipListView after the long-press timeout: highlights the pressed row, sets
 * longPressed and flipReady so the list starts watching for a flip, then calls onLongPress.
 */
package com.pelberel.customView;

import com.pelberel.android.R;

class FlipLongPressTask implements Runnable {
	final FlipListView owner;

	FlipLongPressTask(FlipListView owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.pressedView.setBackgroundResource(R.drawable.result_bg);
		owner.longPressed = true;
		owner.flipReady = true;
		if (owner.callback != null) {
			owner.callback.onLongPress(owner.pressedView);
		}
	}
}
