/*
 * Drives the app through AppHost under Robolectric. openTravel logs in and taps travel_rd_btn, and
 * each test then feeds fixes with locate and reads view texts, the host's recorded requests and
 * the TravelView's marker. Each test makes its own host in openTravel, and tearDown stops it, so
 * tearDown needs openTravel to have run.
 */
package com.pelberel.ui.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.pelberel.host.AppHost;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The travel tab's map: what a location fix brings, the car's and my position. */
@RunWith(RobolectricTestRunner.class)
public class TravelViewTest {

	private AppHost host;

	private void openTravel(String data) throws Exception {
		host = new AppHost(data);
		host.logIn().tap("travel_rd_btn");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Depth-first search that returns the first TravelView in child order, or null if the tree
	 * holds none; for a view that is neither a TravelView nor a ViewGroup, the loop condition
	 * fails at once.
	 */
	private static TravelView travelView(View v) {
		if (v instanceof TravelView) {
			return (TravelView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TravelView found = travelView(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void aFixShowsTheWeatherTheNearestPlacesAndThenTheCar() throws Exception {
		openTravel(null);
		host.locate(39.99, 116.48);
		assertEquals("北京", host.text("title_text"));
		assertEquals("晴 -6~4℃", host.text("txv_weather"));
		assertEquals("望京停车场", host.text("tv_travel_park_name"));
		assertEquals("距离300米", host.text("tv_travel_park_distance"));
		assertEquals("望京加油站", host.text("tv_travel_oil_station_name"));
		assertEquals("39.99", host.posted("/tbox/stations").get(0).get("latitude"));
		TravelView travel = travelView(host.activity.getWindow().getDecorView());
		assertEquals(39.99, travel.marker.getPosition().latitude, 1e-9);

		// After btn_drive_car the marker shows the car: its title and latitude 39.996 come from
		// the car location answer, not from the 39.99 fix.
		host.tap("btn_drive_car");
		assertEquals("北京市朝阳区望京街10号", travel.marker.getTitle());
		assertEquals(39.996, travel.marker.getPosition().latitude, 1e-9);

		// btn_drive_user hands the marker back to fixes, so the next fix sets both of its
		// coordinates.
		host.tap("btn_drive_user").locate(39.98, 116.47);
		assertEquals(39.98, travel.marker.getPosition().latitude, 1e-9);
		assertEquals(116.47, travel.marker.getPosition().longitude, 1e-9);
	}

	@Test
	public void withNothingNearbyATapAsksAgainAndTheCarIsNotFound() throws Exception {
		// Empty arrays answer stations, parking and car location, so nothing nearby is found.
		openTravel(AppHost.userData("answers./tbox/stations", new JSONArray(), "answers./tbox/parkingArea",
				new JSONArray(), "answers./tbox/carLocation", new JSONArray()));
		host.locate(39.99, 116.48);
		assertEquals("", host.text("tv_travel_oil_station_name"));

		// Counts are read after the first fix, so each tap below must add exactly one request.
		int stations = host.posted("/tbox/stations").size(), parking = host.posted("/tbox/parkingArea").size();
		host.tap("ll_content_oil_station");
		assertEquals("当前网络不给力", host.lastToast());
		assertEquals(stations + 1, host.posted("/tbox/stations").size());
		host.tap("ll_content_park");
		assertEquals(parking + 1, host.posted("/tbox/parkingArea").size());
		assertEquals("北京", host.text("title_text"));

		host.tap("btn_drive_car");
		assertEquals("未查询到当前车位置", host.lastToast());
	}
}
