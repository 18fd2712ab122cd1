package com.pelberel.bean;

/**
 * A reservation slot of a repairer (/tbox/repairerReservationList); time holds comma separated times.
 */
public class FourSInfoBean extends BaseBean {

	public String isReservation;

	public String date;

	public String time;

	public String getIsReservation() {
		return isReservation;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}
}
