package com.pelberel.password.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelberel.android.R;
import com.pelberel.bean.PoiSearchBean;
import com.pelberel.customView.FlipCallback;

class FlipListener implements FlipCallback {

	final PoiSearchFragment fragment;

	FlipListener(final PoiSearchFragment paramPoiSearchFragment) {
		this.fragment = paramPoiSearchFragment;
	}

	/**
	 * Flipping a row up skips the confirm dialog and starts the fly animation directly.
	 */
	public void onFlipUp(View paramView) {
		this.fragment.selectedPoi = ((PoiSearchBean) paramView.getTag(R.id.tv_poi_address));
		this.fragment.selectedView = paramView;
		this.fragment.animateFromView(this.fragment.selectedView);
	}

	/**
	 * Places the arrow just above the pressed row. For example, a row at 500 and a container at
	 * 200 give k = 300. With a 40 px arrow, its topMargin is then 260.
	 */
	public void onLongPress(View paramView) {
		int[] arrayOfInt = new int[2];
		paramView.getLocationOnScreen(arrayOfInt);
		int i = arrayOfInt[1];
		this.fragment.carImageContainer.getLocationOnScreen(arrayOfInt);
		int j = arrayOfInt[1];
		int k = i - j;
		RelativeLayout.LayoutParams localObject = (RelativeLayout.LayoutParams) this.fragment.arrowImage.getLayoutParams();
		((RelativeLayout.LayoutParams) localObject).topMargin = (k - this.fragment.arrowImage.getHeight());
		this.fragment.arrowImage.setLayoutParams(localObject);
		this.fragment.showArrow();
	}

	/**
	 * Any touch hides the arrow shown by a long press.
	 */
	public void onTouch() {
		this.fragment.hideArrow();
	}
}
