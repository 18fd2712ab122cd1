/*
 * Visits each of the five bottom tabs in turn as the logged-in user and checks values each one
 * shows from the host's data. It ends back on home to show the dashboard is still filled after the
 * round. The travel tab is given a location fix with locate before its weather, parking and
 * station names are read.
 */
package com.pelberel.ui.home;

import static org.junit.Assert.assertEquals;

import com.pelberel.host.LoggedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The five tabs of the main screen, each with what the server stand-in gave. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest extends LoggedInTest {

	@Test
	public void eachTabOpensWithItsData() {
		assertEquals("王力", host.text("txv_username"));
		assertEquals("12345", host.text("txv_mileage"));
		assertEquals("80%", host.text("txv_power_ele"));

		host.tap("analyze_rd_btn");
		assertEquals("驾驶分析", host.text("title_text"));

		host.tap("travel_rd_btn").locate(39.99, 116.48);
		assertEquals("晴 -6~4℃", host.text("txv_weather"));
		assertEquals("望京停车场", host.text("tv_travel_park_name"));
		assertEquals("望京加油站", host.text("tv_travel_oil_station_name"));

		// The share tab opens on its own first; tapping ll_friend_share shows the friends' list
		// with its unread count.
		host.tap("share_rd_btn").tap("ll_friend_share");
		assertEquals("1", host.text("txv_message_count"));
		assertEquals("李雷分享了位置点", host.text("txv_share_name"));

		host.tap("more_rd_btn");
		assertEquals("更多", host.text("title_text"));
		assertEquals("v1.0", host.text("txv_version_name"));

		host.tap("home_rd_btn");
		assertEquals("王力", host.text("txv_username"));
	}
}
