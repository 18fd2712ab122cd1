package com.pelberel.bean;

/**
 * A province of /tbox/cityList; children holds the JSON array of its CityBean_1.
 */
public class ProvinceBean extends BaseBean {

	public String city;

	public String children;

	public String getCity() {
		return city;
	}

	public String getChildren() {
		return children;
	}
}
