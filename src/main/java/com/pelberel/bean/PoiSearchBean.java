/*
 * Data holder for one place found by a POI search. Unlike the list beans, every field has a
 * setter, so code can fill it from search results as well as from server JSON. distance has a
 * setter but no getter, so it is read only through the public field.
 */
package com.pelberel.bean;

/**
 * A place found by a POI search.
 */
public class PoiSearchBean extends BaseBean {

	public String name;

	public String address;

	public String distance;

	public String latitude;

	public String longitude;

	public String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
