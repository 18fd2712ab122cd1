// Stand-in for the AMap 2D map SDK's UiSettings: keeps the switches; no controls are drawn.
package com.amap.api.maps2d;

public class UiSettings {
	boolean zoomControlsEnabled = true;
	boolean myLocationButtonEnabled;

	UiSettings() {
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControlsEnabled = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButtonEnabled = enabled;
	}
}
