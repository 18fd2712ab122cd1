// Stand-in for the AMap 2D map SDK's BitmapDescriptor: a marker image that is never drawn.
package com.amap.api.maps2d.model;

public final class BitmapDescriptor {
	BitmapDescriptor() {
	}
}
