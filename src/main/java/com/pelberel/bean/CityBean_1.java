package com.pelberel.bean;

/**
 * A city as /tbox/cityList lists it under a province: its name and first letter.
 */
public class CityBean_1 extends BaseBean {

	public String city;

	public String fl;

	public String getCity() {
		return city;
	}

	public String getFl() {
		return fl;
	}
}
