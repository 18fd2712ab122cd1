package com.pelberel.bean;

/**
 * One point of a driving track (/tbox/getDriverTrack).
 */
public class DrivingTrackBean extends BaseBean {

	public String latitude;

	public String longitude;

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}
}
