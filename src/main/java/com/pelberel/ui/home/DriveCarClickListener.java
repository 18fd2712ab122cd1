/*
 * Switches the travel page to car mode by highlighting the car button, removing the current marker
 * and asking the server for the car's location, whose reply goes to
 * travelView.carLocationCallback.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.pelberel.android.R;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;

class DriveCarClickListener implements android.view.View.OnClickListener {

	final TravelView travelView;

	DriveCarClickListener(TravelView travelview) {
		travelView = travelview;
	}

	@Override
	public void onClick(View view) {
		travelView.driveUserButton.setImageResource(R.drawable.imv_drive_user);
		travelView.driveCarButton.setImageResource(R.drawable.imv_drive_car_f);
		if (travelView.marker != null) {
			travelView.marker.destroy();
		}
		MessageHelper.showLoading(travelView.getActivity());
		// The request carries no parameters, but an empty map is still passed.
		HashMap<String, String> map = new HashMap<String, String>();
		travelView.getActivity().postWithToken("/tbox/carLocation", travelView.carLocationCallback, map);
	}
}
