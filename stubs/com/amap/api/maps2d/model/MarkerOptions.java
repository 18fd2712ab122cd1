// Stand-in for the AMap 2D map SDK's MarkerOptions: keeps position, title and snippet; the look
// (icon, anchor, dragging, visibility) is not kept, as nothing is drawn.
package com.amap.api.maps2d.model;

public final class MarkerOptions {
	LatLng position;
	String title;
	String snippet;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}

	public MarkerOptions draggable(boolean draggable) {
		return this;
	}

	public MarkerOptions visible(boolean visible) {
		return this;
	}

	public MarkerOptions anchor(float u, float v) {
		return this;
	}
}
