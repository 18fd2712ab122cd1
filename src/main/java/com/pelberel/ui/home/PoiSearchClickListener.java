/*
 * Opens PoiSearchFragment2 from the travel page's search button, using the same showFragment
 * arguments as the other travel page navigations.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.pelberel.password.ui.PoiSearchFragment2;

class PoiSearchClickListener implements View.OnClickListener {

	final TravelView travelView;

	PoiSearchClickListener(TravelView travelview) {
		travelView = travelview;
	}

	@Override
	public void onClick(View view) {
		travelView.getActivity().showFragment(PoiSearchFragment2.class, PoiSearchFragment2.TAG, 1, true);
	}
}
