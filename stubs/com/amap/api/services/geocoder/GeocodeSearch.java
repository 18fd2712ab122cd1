// Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding handed on to
// android.location.Geocoder on a worker thread; the listener gets the result on the main thread
// with code 0, or null and code 27 when the geocoder fails (no service, no network).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
		geocoder = new Geocoder(context);
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	public void getFromLocationAsyn(final RegeocodeQuery query) {
		new Thread() {
			@Override
			public void run() {
				RegeocodeResult result;
				int code = 0;
				try {
					List<Address> found = geocoder.getFromLocation(query.point.getLatitude(),
							query.point.getLongitude(), 1);
					result = new RegeocodeResult(found == null || found.isEmpty() ? null : new RegeocodeAddress(found.get(0)));
				} catch (IOException e) {
					result = null;
					code = 27;
				}
				final RegeocodeResult answer = result;
				final int rCode = code;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onRegeocodeSearched(answer, rCode);
						}
					}
				});
			}
		}.start();
	}

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}
}
