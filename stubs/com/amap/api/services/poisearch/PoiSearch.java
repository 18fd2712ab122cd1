// Stand-in for the AMap search SDK's PoiSearch: the keyword (after the query's city, unless it
// starts with it) goes to android.location.Geocoder's search by name; each address found becomes
// a PoiItem (feature name as title, address lines as snippet). The listener gets the page on the
// main thread with code 0, or null and code 27 when the geocoder fails. From API 33 the
// geocoder's own asynchronous search is used (Robolectric's ShadowGeocoder answers that one);
// before it, the blocking search runs on a worker thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private final Geocoder geocoder;
	private final Query query;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnPoiSearchListener listener;

	public PoiSearch(Context context, Query query) {
		geocoder = new Geocoder(context);
		this.query = query;
	}

	public void setOnPoiSearchListener(OnPoiSearchListener listener) {
		this.listener = listener;
	}

	public void searchPOIAsyn() {
		final String name = query.city == null || query.query.startsWith(query.city) ? query.query
				: query.city + " " + query.query;
		final int max = (query.pageNum + 1) * query.pageSize;
		if (Build.VERSION.SDK_INT >= 33) {
			geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
				@Override
				public void onGeocode(List<Address> found) {
					deliver(found);
				}

				@Override
				public void onError(String message) {
					deliver(null);
				}
			});
			return;
		}
		new Thread() {
			@Override
			public void run() {
				try {
					deliver(geocoder.getFromLocationName(name, max));
				} catch (IOException e) {
					deliver(null);
				}
			}
		}.start();
	}

	/** Hands the query's page of found (null: the geocoder failed) to the listener on the main thread. */
	private void deliver(List<Address> found) {
		final List<PoiItem> pois = new ArrayList<PoiItem>();
		if (found != null) {
			for (int i = query.pageNum * query.pageSize; i < found.size(); i++) {
				Address address = found.get(i);
				StringBuilder lines = new StringBuilder();
				for (int l = 0; l <= address.getMaxAddressLineIndex(); l++) {
					lines.append(address.getAddressLine(l));
				}
				pois.add(new PoiItem(new LatLonPoint(address.getLatitude(), address.getLongitude()),
						address.getFeatureName(), lines.toString()));
			}
		}
		final boolean failed = found == null;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onPoiSearched(failed ? null : new PoiResult(query, pois), failed ? 27 : 0);
				}
			}
		});
	}

	public static class Query {
		private final String query;
		private final String city;
		private int pageSize = 20;
		private int pageNum;

		public Query(String query, String ctgr, String city) {
			this.query = query;
			this.city = city;
		}

		public void setPageSize(int size) {
			pageSize = size;
		}

		public void setPageNum(int num) {
			pageNum = num;
		}
	}

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail result, int rCode);
	}
}
