package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the city choice, which saves the city under "maintain_city". The typed shop name is kept
 * first, so initData can restore the form when the view comes back.
 */
class CityClickListener implements View.OnClickListener {
	final AddMaintainRecordFragment fragment;

	CityClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.otherServiceValue = fragment.otherServiceEdit.getText().toString();
		Bundle args = new Bundle();
		args.putString(LocatedCityFragment.TAG, "maintain_city");
		fragment.getHostActivity().showFragmentWithArgs(LocatedCityFragment.class, LocatedCityFragment.TAG, 1, true, args);
	}
}
