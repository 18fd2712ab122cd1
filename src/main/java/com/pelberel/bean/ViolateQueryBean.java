/*
 * Data holder for one traffic violation of the car: plate, dates, area, act, money and fen, all
 * server strings with getters only.
 */
package com.pelberel.bean;

/**
 * A traffic violation of the car.
 */
public class ViolateQueryBean extends BaseBean {

	public String carNum;

	public String date;

	public String checktime;

	public String area;

	public String act;

	public String money;

	public String fen;

	public String getCarNum() {
		return carNum;
	}

	public String getDate() {
		return date;
	}

	public String getChecktime() {
		return checktime;
	}

	public String getArea() {
		return area;
	}

	public String getAct() {
		return act;
	}

	public String getMoney() {
		return money;
	}

	public String getFen() {
		return fen;
	}
}
