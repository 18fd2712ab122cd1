// Stand-in for the AMap 2D map SDK's LocationSource: the map activates it when my-location is
// enabled and passes fixes on through OnLocationChangedListener.
package com.amap.api.maps2d;

import android.location.Location;

public interface LocationSource {
	void activate(OnLocationChangedListener listener);

	void deactivate();

	public interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}
}
