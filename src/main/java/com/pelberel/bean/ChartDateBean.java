package com.pelberel.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The date range of one chart page, both ends as "yyyy-MM-dd".
 */
public class ChartDateBean extends BaseBean {

	public String startDate;

	public String endDate;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	/**
	 * The start date as a Date, for calendar arithmetic; null if it can't be parsed.
	 */
	public Date getStartdate() {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(startDate);
		} catch (ParseException e) {
			return null;
		}
	}

	public String getEnddate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/**
	 * The range as a label, e.g. "2014-06-02~2014-06-08".
	 */
	@Override
	public String toString() {
		return startDate + "~" + endDate;
	}
}
