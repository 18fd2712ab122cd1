/*
 * When the sliding drawer reports the guide button's id as selected, this opens map navigation on
 * the host activity to the shared place, the same call the button's click listener makes.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.widget.WrapSlidingDrawer;

class GuideItemSelectListener implements WrapSlidingDrawer.ItemSelectListener {
	final ShareLocationFragment2 fragment;

	GuideItemSelectListener(ShareLocationFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(int id) {
		if (id == fragment.guideButton.getId()) {
			fragment.getHostActivity().openMapNavigation("0",
					"0", fragment.share.getLatitude(), fragment.share.getLongitude(),fragment.share.getName());
		}
	}
}
