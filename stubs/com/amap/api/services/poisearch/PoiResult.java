// Stand-in for the AMap search SDK's PoiResult: one page of places for a PoiSearch.Query; the
// geocoder suggests no cities.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {
	private final PoiSearch.Query query;
	private final List<PoiItem> pois;

	PoiResult(PoiSearch.Query query, List<PoiItem> pois) {
		this.query = query;
		this.pois = pois;
	}

	public PoiSearch.Query getQuery() {
		return query;
	}

	public List<PoiItem> getPois() {
		return pois;
	}

	public List<SuggestionCity> getSearchSuggestionCitys() {
		return new ArrayList<SuggestionCity>();
	}
}
