package com.pelberel.password.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelberel.android.R;
import com.pelberel.bean.PoiSearchBean;
import com.pelberel.customView.FlipCallback;

class FlipListener implements FlipCallback {

	final PoiSearchFragment fragment;

	FlipListener(final PoiSearchFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Flipping a row up skips the confirm dialog and starts the fly animation directly.
	 */
	public void onFlipUp(View view) {
		this.fragment.selectedPoi = ((PoiSearchBean) view.getTag(R.id.tv_poi_address));
		this.fragment.selectedView = view;
		this.fragment.animateFromView(this.fragment.selectedView);
	}

	/**
	 * Places the arrow just above the pressed row. For example, a row at 500 and a container at
	 * 200 give offset = 300. With a 40 px arrow, its topMargin is then 260.
	 */
	public void onLongPress(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int viewY = location[1];
		this.fragment.carImageContainer.getLocationOnScreen(location);
		int offset = viewY - location[1];
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.fragment.arrowImage.getLayoutParams();
		params.topMargin = (offset - this.fragment.arrowImage.getHeight());
		this.fragment.arrowImage.setLayoutParams(params);
		this.fragment.showArrow();
	}

	/**
	 * Any touch hides the arrow shown by a long press.
	 */
	public void onTouch() {
		this.fragment.hideArrow();
	}
}
