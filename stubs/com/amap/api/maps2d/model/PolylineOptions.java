// Stand-in for the AMap 2D map SDK's PolylineOptions: keeps the points; colour and width are not
// kept, as nothing is drawn.
package com.amap.api.maps2d.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
	final List<LatLng> points = new ArrayList<LatLng>();

	public PolylineOptions addAll(Iterable<LatLng> points) {
		for (LatLng point : points) {
			this.points.add(point);
		}
		return this;
	}

	public PolylineOptions color(int color) {
		return this;
	}

	public PolylineOptions width(float width) {
		return this;
	}
}
