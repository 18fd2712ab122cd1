package com.pelberel.bean;

/**
 * A reserved date of a repairer.
 */
public class CarReservationBean extends BaseBean {

	public String date;

	public String getDate() {
		return date;
	}
}
