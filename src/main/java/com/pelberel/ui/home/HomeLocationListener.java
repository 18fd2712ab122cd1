/*
 * Location callback for the home screen. A fix with error code 0 stores latitude and longitude on
 * HomeView and posts them to /tbox/stations with tokenHandler. Only the AMapLocation callback
 * acts; the platform Location and provider callbacks are empty.
 */
package com.pelberel.ui.home;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives HomeView's fixes: keeps the coordinates that OilMapClickListener stores and asks for the
 * nearby stations, whose answer tokenHandler hands to OilStationHandler.
 */
class HomeLocationListener implements AMapLocationListener {

	final HomeView owner;

	HomeLocationListener(HomeView homeView) {
		owner = homeView;
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null location or a non-zero error code is ignored: the earlier coordinates stay and no
		// request is sent.
		if (location == null || location.getAMapException().getErrorCode() != 0) {
			return;
		}
		owner.currentLatitude = location.getLatitude();
		owner.currentLongitude = location.getLongitude();
		Map<String, String> map = new HashMap<String, String>();
		map.put("latitude", String.valueOf(owner.currentLatitude));
		map.put("longitude", String.valueOf(owner.currentLongitude));
		// Every accepted fix sends a new request, and this listener never removes itself from
		// updates.
		owner.getActivity().postWithToken("/tbox/stations", owner.tokenHandler, map);
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
