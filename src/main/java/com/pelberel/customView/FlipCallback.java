/*
 * Hooks for a row flipped up, any touch, and long presses.
 */
package com.pelberel.customView;

import android.view.View;

public interface FlipCallback {
	void onFlipUp(View view);

	void onTouch();

	void onLongPress(View view);
}
