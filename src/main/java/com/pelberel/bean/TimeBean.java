/*
 * One reservation time slot held as text, with a setter so slots can be built locally.
 */
package com.pelberel.bean;

/**
 * A reservation time slot.
 */
public class TimeBean extends BaseBean {

	public String time;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
