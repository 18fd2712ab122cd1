/*
 * Data holder for one repairer in the repairer list: code, name, address and distance as server
 * strings, read through getters.
 */
package com.pelberel.bean;

/**
 * A repairer (4S shop) of /tbox/repairerList.
 */
public class FourSBean extends BaseBean {

	public String code;

	public String name;

	public String address;

	public String distance;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getDistance() {
		return distance;
	}
}
