// Stand-in for the AMap search SDK's GeocodeResult: the answer to a search by address, which the
// code never starts, so none is made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
	private GeocodeResult() {
	}
}
