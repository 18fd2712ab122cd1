/*
 * Data holder for the car's maintenance reservation as the server returns it. Every field,
 * including isReservation and date, stays a string with only a getter, so callers compare or parse
 * the text themselves.
 */
package com.pelberel.bean;

/**
 * The car's maintenance reservation (/tbox/reservation).
 */
public class CarMaintenanceReserveBean extends BaseBean {

	public String id;

	public String isReservation;

	public String source;

	public String date;

	public String time;

	public String type;

	public String operatePlace;

	public String address;

	public String getId() {
		return id;
	}

	public String getIsReservation() {
		return isReservation;
	}

	public String getSource() {
		return source;
	}

	public String getDate() {
		return date;
	}

	public String getTime() {
		return time;
	}

	public String getType() {
		return type;
	}

	public String getOperatePlace() {
		return operatePlace;
	}

	public String getAddress() {
		return address;
	}
}
