/*
 * Tests the parking screen from the travel tab. The title's right button switches the fragment
 * container between the map and the list, and a parking area picked from the list is sent to the
 * car through /tbox/navi.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.pelberel.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Parking: the map and the list open each other, and a parking area is sent to the car. */
@RunWith(RobolectricTestRunner.class)
public class ParkTest {

	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Returns whatever fragment currently fills fragment_container, so the test can check its type
	 * with instanceof.
	 */
	private Object shown() {
		return ((FragmentActivity) host.activity).getSupportFragmentManager().findFragmentById(
				com.pelberel.android.R.id.fragment_container);
	}

	@Test
	public void theMapAndTheListOpenEachOtherAndAParkIsSent() throws Exception {
		host = new AppHost(null);
		host.logIn().tap("travel_rd_btn");
		// The position must be set before ll_content_park opens the map.
		host.locate(39.99, 116.48).tap("ll_content_park");
		assertTrue(shown() instanceof ParkMapFragment);
		assertEquals("停车场", host.text("title_text"));
		assertEquals("望京停车场", host.text("txv_park_station"));

		// right_btn switches from map to list and back, and the map's card shows the same nearest
		// area again.
		host.tap("right_btn");
		assertTrue(shown() instanceof ParkListFragment);
		host.tap("right_btn");
		assertTrue(shown() instanceof ParkMapFragment);
		assertEquals("望京停车场", host.text("txv_park_station"));

		// Row 1 of the list is 阜通停车场, and its latitude 39.993 is the value sent.
		host.tap("right_btn").row("lv_poi_search_list", 1).answer("positive");
		assertEquals("发送成功", host.text("tv_result"));
		List<Map<String, String>> sent = host.posted("/tbox/navi");
		assertEquals("阜通停车场", sent.get(sent.size() - 1).get("name"));
		assertEquals("39.993", sent.get(sent.size() - 1).get("lat"));
	}
}
