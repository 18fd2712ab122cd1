package com.pelberel.host;

import android.location.Address;
import android.location.Geocoder;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoding service under the host (in place of Robolectric's ShadowGeocoder, whose
 * answers belong to one Geocoder object while the app makes a new one for each look-up): it knows
 * the places the host was given with a location fix (AppHost.locate with a place) and answers a
 * look-up near one of them (within about 5 km, the nearest first); a search by name finds those and
 * the data file's "places" whose city, name and address hold every word of it. Without places it
 * finds nothing, as ShadowGeocoder does.
 */
@Implements(Geocoder.class)
public class HostGeocoder {

	private static final List<Address> places = new ArrayList<Address>();
	/** The data file's "places" ({name, address, city, latitude, longitude}), found by a search. */
	private static final List<Address> searchable = new ArrayList<Address>();

	/** A place at lat/lng; its words, largest first (province, city, district, street, name). */
	public static void put(double latitude, double longitude, String words) {
		String[] parts = words.trim().split("\\s+");
		String[] fields = new String[5];
		System.arraycopy(parts, Math.max(0, parts.length - 5), fields, Math.max(0, 5 - parts.length),
				Math.min(5, parts.length));
		Address address = new Address(Locale.CHINA);
		address.setAdminArea(fields[0]);
		address.setLocality(fields[1]);
		address.setSubLocality(fields[2]);
		address.setThoroughfare(fields[3]);
		address.setFeatureName(fields[4]);
		address.setAddressLine(0, words.replaceAll("\\s+", ""));
		address.setLatitude(latitude);
		address.setLongitude(longitude);
		places.add(0, address);
	}

	/** A place that every look-up by location finds, wherever it is asked. */
	public static void everywhere(String words) {
		put(Double.NaN, Double.NaN, words);
	}

	/** Replaces the places a search finds with those of the data file (none when it has no "places"). */
	static void load(JSONObject data) throws Exception {
		searchable.clear();
		JSONArray list = data.optJSONArray("places");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject p = list.getJSONObject(i);
			Address address = new Address(Locale.CHINA);
			address.setFeatureName(p.getString("name"));
			address.setAddressLine(0, p.getString("address"));
			address.setLocality(p.optString("city", null));
			address.setLatitude(p.getDouble("latitude"));
			address.setLongitude(p.getDouble("longitude"));
			searchable.add(address);
		}
	}

	@Resetter
	public static void reset() {
		places.clear();
	}

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		List<Address> found = new ArrayList<Address>();
		for (Address place : places) {
			if (Double.isNaN(place.getLatitude()) || distance(place, latitude, longitude) < 0.05) {
				found.add(place);
			}
		}
		found.sort((a, b) -> Double.compare(distance(a, latitude, longitude), distance(b, latitude, longitude)));
		return found.subList(0, Math.min(maxResults, found.size()));
	}

	@Implementation
	protected void getFromLocation(double latitude, double longitude, int maxResults, Geocoder.GeocodeListener listener) {
		listener.onGeocode(getFromLocation(latitude, longitude, maxResults));
	}

	@Implementation
	protected List<Address> getFromLocationName(String name, int maxResults) {
		List<Address> found = new ArrayList<Address>();
		List<Address> all = new ArrayList<Address>(places);
		all.addAll(searchable);
		for (Address place : all) {
			String text = place.getLocality() + " " + place.getFeatureName() + " " + place.getAddressLine(0);
			boolean every = true;
			for (String word : name.trim().split("\\s+")) {
				every &= text.contains(word);
			}
			if (every && found.size() < maxResults) {
				found.add(place);
			}
		}
		return found;
	}

	@Implementation
	protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
		listener.onGeocode(getFromLocationName(name, maxResults));
	}

	private static double distance(Address place, double latitude, double longitude) {
		return Math.hypot(place.getLatitude() - latitude, place.getLongitude() - longitude);
	}
}
