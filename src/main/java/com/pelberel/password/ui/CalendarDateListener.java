/*
 * Loads the track for the date passed to a, then posts a MapLocateRunnable on the map view to turn
 * on my-location; b does nothing.
 */
package com.pelberel.password.ui;

import com.squareup.timessquare.CalendarView;

import java.util.Date;

class CalendarDateListener implements CalendarView.d {
	final DrivingTrackFragment fragment;

	CalendarDateListener(DrivingTrackFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void a(Date date) {
		fragment.loadTrackByDate(date);
		fragment.mapView.post(new MapLocateRunnable(this));
	}

	@Override
	public void b(Date date) {

	}

}
