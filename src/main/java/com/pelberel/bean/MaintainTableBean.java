package com.pelberel.bean;

/**
 * A maintenance project; have is "0" when it is not due.
 */
public class MaintainTableBean extends BaseBean {

	public String name;

	public String have;

	public String getName() {
		return name;
	}

	public String getHave() {
		return have;
	}
}
