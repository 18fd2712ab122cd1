/*
 * Gesture callback for the station list. A flip-up sends the row's station straight into the fly
 * animation with no confirmation dialog, a long press places and shows the arrow over the pressed
 * row, and any touch hides the arrow again.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelberel.android.R;
import com.pelberel.bean.OilStationBean;
import com.pelberel.customView.FlipCallback;

class FlipItemListener implements FlipCallback {

	final OilStationFragment fragment;

	FlipItemListener(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFlipUp(View view) {
		// The station comes from the keyed tag that the adapter puts on every bound row.
		fragment.selectedStation = (OilStationBean) view
				.getTag(R.id.txv_station_addr);
		fragment.clickedView = view;
		fragment.flyToCard(fragment.clickedView);
	}

	@Override
	public void onLongPress(View view) {
		int[] elementLocation = new int[2];
		view.getLocationOnScreen(elementLocation);
		int top = elementLocation[1];

		fragment.carImageContainer.getLocationOnScreen(elementLocation);
		int gestureViewBottom = elementLocation[1];

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.arrowImage
				.getLayoutParams();
		// The margin is the row's screen top minus the container's screen top minus the arrow
		// height; for example, 600 − 200 − 50 gives 350 px.
		params.topMargin = top - gestureViewBottom - fragment.arrowImage.getHeight();
		fragment.arrowImage.setLayoutParams(params);
		fragment.showArrow();
		
		
	}

	@Override
	public void onTouch() {
		fragment.hideArrow();
		
	}

}
