// Stand-in for the AMap location SDK's AMapLocation: an android Location with the city and, in
// the extras under "desc", the place as space-separated parts (province to feature name), both
// from android.location.Geocoder.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {
	private String city;

	AMapLocation(Location location, Address address) {
		super(location);
		if (address != null) {
			city = address.getLocality();
			StringBuilder desc = new StringBuilder();
			for (String part : new String[] { address.getAdminArea(), city, address.getSubLocality(),
					address.getThoroughfare(), address.getFeatureName() }) {
				if (part != null) {
					desc.append(desc.length() > 0 ? " " : "").append(part);
				}
			}
			Bundle extras = getExtras() != null ? getExtras() : new Bundle();
			extras.putString("desc", desc.toString());
			setExtras(extras);
		}
	}

	public String getCity() {
		return city;
	}

	/** LocationManagerProxy delivers only fixes that LocationManager found, so none has an error. */
	public AMapLocException getAMapException() {
		return new AMapLocException(0);
	}
}
