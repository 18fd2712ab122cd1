// Stand-in for the AMap search SDK's PoiItemDetail: the answer to a detail search, which the code
// never starts, so none is made.
package com.amap.api.services.poisearch;

public class PoiItemDetail {
	private PoiItemDetail() {
	}
}
