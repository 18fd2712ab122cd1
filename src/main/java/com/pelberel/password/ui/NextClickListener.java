/*
 * Click handler for the success screen's button. It moves the host activity on to MainFragment
 * through showFragment.
 */
package com.pelberel.password.ui;

import android.view.View;

class NextClickListener implements View.OnClickListener {

	final OilStationFragment fragment;

	NextClickListener(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
	}

}
