package com.pelberel.password.ui;

import android.view.View;

/**
 * Click handler that opens ConfirmPage through the host activity of the owning PoiSearchFragment.
 */
class OpenConfirmPageClickListener implements View.OnClickListener {
	final PoiSearchFragment owner;

	OpenConfirmPageClickListener(PoiSearchFragment poiSearchFragment) {
		this.owner = poiSearchFragment;
	}

	@Override
	public void onClick(View v) {
		owner.getHostActivity().openPage(ConfirmPage.class, ConfirmPage.TAG, 1, true);
	}
}
