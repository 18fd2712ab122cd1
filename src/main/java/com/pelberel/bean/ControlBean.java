package com.pelberel.bean;

/**
 * Answer to a remote control command or status query.
 */
public class ControlBean extends BaseBean {

	public String status;

	public String key;

	public String getStatus() {
		return status;
	}

	public String getKey() {
		return key;
	}
}
