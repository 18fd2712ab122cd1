// Stand-in for the AMap location SDK's LocationManagerProxy: hands on to
// android.location.LocationManager ("lbs" is its network provider) and delivers each fix to the
// listener on the main thread as an AMapLocation, its address looked up on a worker thread with
// android.location.Geocoder. As with LocationManager, a listener has one request per provider,
// whichever proxy made it; a new request replaces the old one.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocationManagerProxy {
	private static final Map<AMapLocationListener, Map<String, Forwarder>> forwarders = new HashMap<AMapLocationListener, Map<String, Forwarder>>();
	private final Context context;
	private final LocationManager manager;
	private final Set<AMapLocationListener> requested = new HashSet<AMapLocationListener>();
	private boolean gpsEnable;

	private LocationManagerProxy(Context context) {
		this.context = context;
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy(context.getApplicationContext());
	}

	/** With GPS enabled, "lbs" requests take GPS fixes as well as network ones. */
	public void setGpsEnable(boolean enable) {
		gpsEnable = enable;
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		boolean lbs = LocationProviderProxy.AMapNetwork.equals(provider);
		request(lbs ? LocationManager.NETWORK_PROVIDER : provider, minTime, minDistance, listener);
		if (lbs && gpsEnable) {
			request(LocationManager.GPS_PROVIDER, minTime, minDistance, listener);
		}
	}

	private void request(String provider, long minTime, float minDistance, AMapLocationListener listener) {
		Map<String, Forwarder> byProvider = forwarders.get(listener);
		if (byProvider == null) {
			byProvider = new HashMap<String, Forwarder>();
			forwarders.put(listener, byProvider);
		}
		Forwarder forwarder = byProvider.get(provider);
		if (forwarder == null) {
			forwarder = new Forwarder(context, listener);
			byProvider.put(provider, forwarder);
		}
		requested.add(listener);
		manager.requestLocationUpdates(provider, minTime, minDistance, forwarder, Looper.getMainLooper());
	}

	public void removeUpdates(AMapLocationListener listener) {
		requested.remove(listener);
		Map<String, Forwarder> byProvider = forwarders.remove(listener);
		if (byProvider != null) {
			for (Forwarder forwarder : byProvider.values()) {
				manager.removeUpdates(forwarder);
			}
		}
	}

	/** Ends the requests made through this proxy. */
	public void destory() {
		for (AMapLocationListener listener : new ArrayList<AMapLocationListener>(requested)) {
			removeUpdates(listener);
		}
	}

	private static class Forwarder implements LocationListener {
		final Context context;
		final AMapLocationListener listener;

		Forwarder(Context context, AMapLocationListener listener) {
			this.context = context;
			this.listener = listener;
		}

		@Override
		public void onLocationChanged(final Location location) {
			new Thread() {
				@Override
				public void run() {
					Address address = null;
					try {
						List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(),
								location.getLongitude(), 1);
						if (found != null && !found.isEmpty()) {
							address = found.get(0);
						}
					} catch (IOException e) {
					}
					final AMapLocation fix = new AMapLocation(location, address);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							// A fix that arrives after removeUpdates is dropped.
							Map<String, Forwarder> byProvider = forwarders.get(listener);
							if (byProvider != null && byProvider.containsValue(Forwarder.this)) {
								listener.onLocationChanged(fix);
							}
						}
					});
				}
			}.start();
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
			listener.onStatusChanged(provider, status, extras);
		}

		@Override
		public void onProviderEnabled(String provider) {
			listener.onProviderEnabled(provider);
		}

		@Override
		public void onProviderDisabled(String provider) {
			listener.onProviderDisabled(provider);
		}
	}
}
