// Stand-in for the AMap 2D map SDK's MyLocationStyle: accepted and not kept; no dot is drawn.
package com.amap.api.maps2d.model;

public final class MyLocationStyle {
	public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
		return this;
	}

	public MyLocationStyle strokeColor(int color) {
		return this;
	}

	public MyLocationStyle strokeWidth(float width) {
		return this;
	}
}
