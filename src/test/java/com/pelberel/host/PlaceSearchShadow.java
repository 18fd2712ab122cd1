package com.pelberel.host;

import android.location.Address;
import android.location.Geocoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder for the host: the place-search service the app's map stand-ins ask. It
 * knows the places of the data file's "places" ({name, address, city, latitude, longitude}); a
 * search by name finds the places whose city, name and address hold every word of it, and a
 * position is answered with the nearest place. AppHost loads the places; AppStart and the tests
 * that search use this shadow (@Config(shadows = PlaceSearchShadow.class)).
 */
@Implements(Geocoder.class)
public class PlaceSearchShadow {

	static final List<Address> places = new ArrayList<Address>();

	/** Replaces the known places with those of the data file (none when it has no "places"). */
	static void load(JSONObject data) throws Exception {
		places.clear();
		JSONArray list = data.optJSONArray("places");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject p = list.getJSONObject(i);
			Address address = new Address(Locale.CHINA);
			address.setFeatureName(p.getString("name"));
			address.setAddressLine(0, p.getString("address"));
			address.setLocality(p.optString("city", null));
			address.setLatitude(p.getDouble("latitude"));
			address.setLongitude(p.getDouble("longitude"));
			places.add(address);
		}
	}

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int max) {
		Address nearest = null;
		for (Address a : places) {
			if (nearest == null || distance(a, latitude, longitude) < distance(nearest, latitude, longitude)) {
				nearest = a;
			}
		}
		List<Address> found = new ArrayList<Address>();
		if (nearest != null && max > 0) {
			found.add(nearest);
		}
		return found;
	}

	@Implementation
	protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
		listener.onGeocode(getFromLocation(latitude, longitude, max));
	}

	@Implementation
	protected List<Address> getFromLocationName(String name, int max) {
		List<Address> found = new ArrayList<Address>();
		for (Address a : places) {
			String text = a.getLocality() + " " + a.getFeatureName() + " " + a.getAddressLine(0);
			boolean all = true;
			for (String word : name.trim().split("\\s+")) {
				all &= text.contains(word);
			}
			if (all && found.size() < max) {
				found.add(a);
			}
		}
		return found;
	}

	@Implementation
	protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
		listener.onGeocode(getFromLocationName(name, max));
	}

	private static double distance(Address a, double latitude, double longitude) {
		return Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude);
	}
}
