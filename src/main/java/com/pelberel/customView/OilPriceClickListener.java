package com.pelberel.customView;

import android.view.View;

import com.pelberel.android.R;
import com.pelberel.ui.dialog.OilPriceDialog;

/**
 * Shows every price of the card's station in the price dialog.
 */
class OilPriceClickListener implements View.OnClickListener {

	final OilStationFragment fragment;

	OilPriceClickListener(OilStationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new OilPriceDialog(fragment.getActivity(), R.style.customDialog, fragment.prices).show();
	}
}
