package com.pelberel.password.ui;

import android.view.View;

/**
 * Click handler that opens MainFragment through the host activity of the owning PoiSearchFragment.
 */
class OpenConfirmPageClickListener implements View.OnClickListener {
	final PoiSearchFragment owner;

	OpenConfirmPageClickListener(PoiSearchFragment poiSearchFragment) {
		this.owner = poiSearchFragment;
	}

	@Override
	public void onClick(View v) {
		owner.getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
	}
}
