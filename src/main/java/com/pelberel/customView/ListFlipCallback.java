/*
 * Places ListFragment's overlay images relative to a list row. A long press lifts the arrow to
 * just above the row and a touch hides it. A flip-up lays the header image over the row, hands the
 * row's snapshot to the fragment's send animation and hides the row.
 */
package com.pelberel.customView;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

class ListFlipCallback implements FlipCallback {
	final ListFragment fragment;
	/**
	 * The fragment's root view; both offsets below are the row's screen top minus this view's
	 * screen top.
	 */
	private final View view;

	ListFlipCallback(ListFragment listFragment, View view) {
		fragment = listFragment;
		this.view = view;
	}

	@Override
	public void onLongPress(View view) {
		int loc[] = new int[2];
		view.getLocationOnScreen(loc);
		int viewLocation = loc[1];
		this.view.getLocationOnScreen(loc);
		int listLocation = loc[1];
		int margin = viewLocation - listLocation;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.arrowImage
				.getLayoutParams();
		// Subtracting the arrow height puts the arrow's bottom edge on the row's top: row at 500,
		// root at 100 and an arrow 40 tall give a topMargin of 360.
		params.topMargin = margin - fragment.arrowImage.getHeight();
		fragment.arrowImage.setLayoutParams(params);

		fragment.showArrow();
	}

	@Override
	public void onTouch() {
		fragment.hideArrow();
	}

	@Override
	public void onFlipUp(View view) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		int viewOnScreen = loc[1];
		this.view.getLocationOnScreen(loc);
		int listOnScreen = loc[1];
		int flipToShowMargin = viewOnScreen - listOnScreen;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.headerImage
				.getLayoutParams();
		// Set before onCarImageReady, which reads this topMargin to work out how far the header
		// image flies upward.
		params.topMargin = flipToShowMargin;
		fragment.headerImage.setLayoutParams(params);
		Bitmap bitmap = ListFragment.captureView(view);
		fragment.onCarImageReady(bitmap);
		view.setVisibility(View.INVISIBLE);
	}
}
