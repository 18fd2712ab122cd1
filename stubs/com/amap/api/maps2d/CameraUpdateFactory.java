// Stand-in for the AMap 2D map SDK's CameraUpdateFactory: builds the camera moves the code makes.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {
	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
		return new CameraUpdate(target, zoom, null, 0);
	}

	/** Moves the centre and keeps the zoom. */
	public static CameraUpdate changeLatLng(LatLng target) {
		return new CameraUpdate(target, Float.NaN, null, 0);
	}

	/** Centres on the bounds, zoomed so they fit the view less padding pixels on each side. */
	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		return new CameraUpdate(null, Float.NaN, bounds, padding);
	}
}
