// Stand-in for the AMap search SDK's SuggestionCity: the geocoder suggests no cities, so PoiResult
// never holds one.
package com.amap.api.services.core;

public class SuggestionCity {
	private SuggestionCity() {
	}
}
