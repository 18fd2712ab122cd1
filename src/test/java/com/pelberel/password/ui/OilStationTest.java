/*
 * Tests the fuel stations screen reached from the travel tab. It covers the station card on the
 * map, the price popup, the station list and sending a station to the car through /tbox/navi. Each
 * test builds its own AppHost so it can pass its own user data, and tearDown stops it.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.pelberel.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Fuel stations: the map's cards, the list, and sending a station to the car. */
@RunWith(RobolectricTestRunner.class)
public class OilStationTest {

	/**
	 * Created anew in each test by openStations. tearDown stops it.
	 */
	private AppHost host;

	/**
	 * data is passed straight to AppHost. Null uses its default data, while AppHost.userData
	 * changes one user field. The position is set before the station screen opens.
	 */
	private void openStations(String data) throws Exception {
		host = new AppHost(data);
		host.logIn().tap("travel_rd_btn");
		host.locate(39.99, 116.48).tap("ll_content_oil_station");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Returns the fields of the most recent /tbox/navi request. It fails if nothing has been sent.
	 */
	private Map<String, String> lastSent() {
		List<Map<String, String>> sent = host.posted("/tbox/navi");
		return sent.get(sent.size() - 1);
	}

	@Test
	public void aCardOnTheMapIsSentToTheCar() throws Exception {
		openStations(null);
		assertEquals("加油站", host.text("title_text"));
		assertEquals("望京加油站", host.text("txv_oil_station"));
		assertEquals("92#", host.text("tv_oil_num"));
		assertEquals("7.45元/升", host.text("txv_oil_price"));
		host.tap("ll_oil_price");
		// Each price line puts six full-width spaces between the grade and the price. With only
		// two grades the third line is hidden.
		assertEquals("92#\u3000\u3000\u3000\u3000\u3000\u30007.45元/L", host.text("txv_1"));
		assertEquals("95#\u3000\u3000\u3000\u3000\u3000\u30007.93元/L", host.text("txv_2"));
		assertFalse(host.view("txv_3").isShown());
		host.back();

		host.tap("rl_poi_paper").answer("positive");
		assertEquals("发送成功", host.text("tv_result"));
		assertEquals("望京加油站", lastSent().get("name"));
		// The longitude sent is the station's, 116.47, not the user's located 116.48.
		assertEquals("116.47", lastSent().get("lon"));

		host.tap("btn_poi_conform");
		// btn_poi_conform after a successful send puts the station name back on the travel tab.
		assertEquals("望京加油站", host.text("tv_travel_oil_station_name"));
	}

	@Test
	public void aFailedSendFromTheListCanBeSentAgain() throws Exception {
		// With the car set offline, sending fails.
		openStations(AppHost.userData("carOnline", false));
		host.tap("right_btn").row("lv_poi_search_list", 1).answer("positive");
		assertEquals("发送失败", host.text("tv_result"));
		assertEquals("重新发送", host.text("btn_poi_conform"));
		assertEquals("酒仙桥加油站", lastSent().get("name"));

		// After a failure the button reads "重新发送", and tapping it posts /tbox/navi a second time.
		host.tap("btn_poi_conform");
		assertEquals(2, host.posted("/tbox/navi").size());
		assertEquals("发送失败", host.text("tv_result"));
	}
}
