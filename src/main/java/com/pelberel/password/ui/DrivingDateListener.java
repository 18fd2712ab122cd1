/*
 * Calendar listener (CalendarView.f). Its a(Date) requests driving dates for the given date as
 * formatted by owner.formatMonth; b(Date) does nothing.
 */
package com.pelberel.password.ui;

import com.squareup.timessquare.CalendarView;

import java.util.Date;

/**
 *
 * 功能描述: 按所选日期请求有行车记录的日期
 *
 */
class DrivingDateListener implements CalendarView.f{

	DrivingDateListener(DrivingTrackFragment drivingTrackFragment) {
		this.owner = drivingTrackFragment;
	}

	final DrivingTrackFragment owner;

	@Override
	public void a(Date date) {
		String url = "/tbox/getDrivingDate?date="+owner.formatMonth(date);
		// The reply is delivered to owner.drivingDateCallback through the host activity's
		// postRequest.
		owner.getHostActivity().postRequest(url,owner.drivingDateCallback);
	}

	@Override
	public void b(Date date) {}

 }
