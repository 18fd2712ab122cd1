package com.pelberel.bean;

/**
 * One value of a chart series.
 */
public class ChartBean extends BaseBean {

	public String num;

	public String count;

	public String getNum() {
		return num;
	}

	public String getCount() {
		return count;
	}
}
