/*
 * Starts and stops location updates for the map: activate stores the map's listener and, if no
 * manager exists, creates one and requests "lbs" updates to amapListener at 5000 ms and 10 m.
 * deactivate clears the listener, removes updates and destroys the manager.
 */
package com.pelberel.ui.home;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.LocationSource;
import com.e.log.Logger;

	class LocationSourceImpl implements LocationSource {
		final LocationShareView owner;

		LocationSourceImpl(LocationShareView locationShareView) {
			owner = locationShareView;
		}
		@Override
		public void deactivate() {
			Logger.error("deactivate...");
			owner.locationListener = null;
			if (owner.locationManager != null) {
				owner.locationManager.removeUpdates(owner.amapListener);
				owner.locationManager.destory();
			}
			owner.locationManager = null;
		}
		@Override
		public void activate(OnLocationChangedListener listener) {
			owner.locationListener = listener;
			// The null check keeps repeated activate calls from creating a second manager.
			if (owner.locationManager == null) {
				try {
					owner.locationManager = LocationManagerProxy
							.getInstance(owner.getActivity());
					owner.locationManager.requestLocationUpdates(
							"lbs", 5000L, 10f,
							owner.amapListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
