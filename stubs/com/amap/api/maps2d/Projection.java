// Stand-in for the AMap 2D map SDK's Projection: the region the view would show at the camera.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.VisibleRegion;

public class Projection {
	private final AMap map;

	Projection(AMap map) {
		this.map = map;
	}

	public VisibleRegion getVisibleRegion() {
		return new VisibleRegion(map.visibleBounds());
	}
}
