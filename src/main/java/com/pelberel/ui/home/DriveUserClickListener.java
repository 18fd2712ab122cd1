/*
 * Switches the travel page to user mode by highlighting the user button, removing the current
 * marker, setting driveUserMode and starting location updates that arrive in
 * TravelView.onLocationChanged.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.amap.api.location.LocationManagerProxy;
import com.pelberel.android.R;

class DriveUserClickListener implements android.view.View.OnClickListener {

	final TravelView travelView;

	DriveUserClickListener(TravelView travelview) {
		travelView = travelview;
	}

	@Override
	public void onClick(View view) {
		travelView.driveUserButton.setImageResource(R.drawable.imv_drive_user_f);
		travelView.driveCarButton.setImageResource(R.drawable.imv_drive_car);
		if (travelView.marker != null) {
			travelView.marker.destroy();
		}
		travelView.driveUserMode = true;

		try {
			travelView.locationManager = LocationManagerProxy.getInstance(travelView.getActivity());
			// Updates use the lbs provider with a 5000 ms minimum interval and 10 m minimum
			// distance; any exception is only printed, leaving the page without new fixes.
			travelView.locationManager.requestLocationUpdates("lbs", 5000L, 10F, travelView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
