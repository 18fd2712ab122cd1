/*
 * Hooks a page uses to toggle the arrow and hand over a car bitmap.
 */
package com.pelberel.customView;

import android.graphics.Bitmap;

public interface CarImageCallback {
	public void showArrow();
	public void hideArrow();
	public void onCarImageReady(Bitmap bitmap);
}
