// Stand-in for the AMap 2D map SDK's Marker: a marker that AMap keeps until destroy or clear.
package com.amap.api.maps2d.model;

import com.amap.api.maps2d.AMap;

public final class Marker {
	private final AMap map;
	private final MarkerOptions options;

	public Marker(AMap map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public void showInfoWindow() {
		map.showInfoWindow(this);
	}

	public void destroy() {
		map.removeMarker(this);
	}
}
