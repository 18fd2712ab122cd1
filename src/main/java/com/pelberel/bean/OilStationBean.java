package com.pelberel.bean;

/**
 * A filling station (/tbox/stations); prices holds the JSON array of its OilStationPriceBean.
 */
public class OilStationBean extends BaseBean {

	public String name;

	public String address;

	public String distance;

	public String latitude;

	public String longitude;

	public String prices;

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

	public String getPrices() {
		return prices;
	}
}
