package com.pelberel.bean;

/**
 * A city of the city pickers; city holds the code saved for violation queries.
 */
public class CityBean extends BaseBean {

	public String city;

	public String name;

	public String firstLetter;

	public String province;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setProvince(String province) {
		this.province = province;
	}
}
