/*
 * Marks an LcRelativeLayout as long-pressed: switches its background to the result_bg drawable,
 * sets both press flags, then reports onLongPress to its callback with a null view.
 */
package com.pelberel.customView;

import com.pelberel.android.R;

class LayoutRestoreRunnable implements Runnable {
	final LcRelativeLayout layout;

	LayoutRestoreRunnable(LcRelativeLayout lcRelativeLayout) {
		layout = lcRelativeLayout;
	}

	@Override
	public void run() {
		layout.setBackgroundResource(R.drawable.result_bg);
		layout.pressed = true;
		layout.longPressed = true;
		if (layout.callback != null) {
			layout.callback.onLongPress(null);
		}
	}
}
