// Stand-in for the AMap search SDK's RegeocodeQuery: the point to look up. The radius and the
// coordinate type are not kept; android.location.Geocoder takes neither.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	final LatLonPoint point;

	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
	}
}
