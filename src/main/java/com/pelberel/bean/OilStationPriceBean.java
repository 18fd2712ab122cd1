package com.pelberel.bean;

/**
 * Price of one fuel at a filling station.
 */
public class OilStationPriceBean extends BaseBean {

	public String name;

	public String price;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
