/*
 * Data holder for the car's last reported position; latitude, longitude, address and time stay
 * server strings with plain getters.
 */
package com.pelberel.bean;

/**
 * Last reported position of the car (/tbox/carLocation).
 */
public class CarLocationBean extends BaseBean {

	public String latitude;

	public String longitude;

	public String address;

	public String time;

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	public String getTime() {
		return time;
	}
}
