/*
 * Data holder for one car park: name, address, distance and coordinates, all server strings.
 * Latitude and longitude are text, so map code has to parse them.
 */
package com.pelberel.bean;

/**
 * A car park (/tbox/parkingArea).
 */
public class ParkBean extends BaseBean {

	public String name;

	public String address;

	public String distance;

	public String latitude;

	public String longitude;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
