/*
 * Checks the driving-track screen opened from the analysis tab. TravelChartFragmentTest's helpers
 * build a data file of trips and open the entry. Each test creates its own host and stops it
 * afterwards. Days are named relative to today through day(), and the track requests the host
 * recorded show which days the screen asked for. HostGeocoder.everywhere makes every address
 * lookup return one place, so start and end addresses can be checked whatever the points are.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.pelberel.android.MainActivity;
import com.pelberel.host.AppHost;
import com.pelberel.host.HostGeocoder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The driving track: the analysis tab's 行驶轨迹 entry, a day's track and its playback. */
@RunWith(RobolectricTestRunner.class)
public class DrivingTrackFragmentTest {

	/**
	 * Created inside each test, because openFromAnalysisTab builds it from that test's own trip
	 * data.
	 */
	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Formats today minus daysAgo as yyyy-MM-dd in the default zone: 0 gives today and 1 gives
	 * yesterday. Calendar.add carries the change across month and year ends.
	 */
	static String day(int daysAgo) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -daysAgo);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/**
	 * Looks the screen up by its tag in the running activity's fragment manager; the result is
	 * null when the screen is not added.
	 */
	static DrivingTrackFragment track(AppHost host) {
		return (DrivingTrackFragment) ((MainActivity) host.activity).getSupportFragmentManager()
				.findFragmentByTag(DrivingTrackFragment.TAG);
	}

	/** What the device's geocoder answers to the screen's address lookups. */

	private List<String> daysAsked() {
		// Collects the querydate of each posted track request in order, so the last entry is the
		// day asked for most recently.
		List<String> days = new ArrayList<String>();
		for (Map<String, String> r : host.posted("/tbox/getDriverTrack")) {
			days.add(r.get("querydate"));
		}
		return days;
	}

	@Test
	public void aPickedDaysTrackIsDrawnAndPlayedBack() throws Exception {
		host = TravelChartFragmentTest.openFromAnalysisTab(TravelChartFragmentTest.dataWithTrips(
				"[{daysAgo: 1, points: [[39.9931, 116.4736], [39.9702, 116.4689], [39.9488, 116.4627], [39.9090, 116.4590]]}]"),
				"rl_driving_track");
		assertEquals("行驶轨迹", host.text("title_text"));
		DrivingTrackFragment screen = track(host);
		// Registered after the screen opens but before the pick, so the address lookups for the
		// picked day's start and end find this place.
		HostGeocoder.everywhere("北京市朝阳区望京街");

		host.pick("calendar", day(1));
		assertEquals(day(1), daysAsked().get(daysAsked().size() - 1));
		// All four points of the trip arrive, and the last one carries the final coordinates as
		// parsed doubles.
		assertEquals(4, screen.trackPoints.size());
		assertEquals(39.909, screen.trackPoints.get(3).latitude, 1e-9);
		assertEquals(116.459, screen.trackPoints.get(3).longitude, 1e-9);
		assertEquals("北京市朝阳区望京街", screen.addressMap.get("addressStart"));
		assertEquals("北京市朝阳区望京街", screen.addressMap.get("addressEnd"));

		// Playback timeline: after 1 s one point has been replayed; after 2.5 s all four have
		// been; by 3 s playback has ended, the play label is back and the replay list is cleared.
		host.tap("ll_play");
		assertEquals("暂停", host.text("tv_play"));
		host.wait(1000);
		assertEquals(1, screen.replayPoints.size());
		host.wait(1500);
		assertEquals(screen.trackPoints, screen.replayPoints);
		host.wait(500);
		assertEquals("播放", host.text("tv_play"));
		assertTrue(screen.replayPoints.isEmpty());
	}

	@Test
	public void aDayWithoutTripsShowsTheEmptyMessageAndCannotBePicked() throws Exception {
		host = TravelChartFragmentTest.openFromAnalysisTab(TravelChartFragmentTest.dataWithTrips(
				"[{daysAgo: 1, points: [[39.9931, 116.4736], [39.9090, 116.4590]]}]"), "rl_driving_track");
		// the screen opens on today, which has no trip
		assertEquals(Collections.singletonList(day(0)), daysAsked());
		// Today has no trip in the data, so the screen opens on the empty-replay toast and holds
		// no points.
		assertEquals("没有相关的回放信息", host.lastToast());
		assertTrue(track(host).trackPoints.isEmpty());

		// Day 2 has no trip either, and the request count staying at one shows that picking such a
		// day sends no request.
		host.pick("calendar", day(2));
		assertEquals(1, daysAsked().size());
	}

	@Test
	public void pointsWithoutCoordinatesAreSkippedAndEachDayHasItsOwnView() throws Exception {
		// Day 1 begins with a point whose coordinates are empty strings; dropping it leaves two
		// points.
		host = TravelChartFragmentTest.openFromAnalysisTab(TravelChartFragmentTest.dataWithTrips(
				"[{daysAgo: 1, points: [['', ''], [31.2304, 121.4737], [31.2397, 121.4998]]},"
						+ "{daysAgo: 2, points: [[39.9931, 116.4736], [39.9090, 116.4590]]}]"),
				"rl_driving_track");
		DrivingTrackFragment screen = track(host);
		HostGeocoder.everywhere("上海市黄浦区人民大道");

		host.pick("calendar", day(1));
		assertEquals(2, screen.trackPoints.size());
		assertEquals("上海市黄浦区人民大道", screen.addressMap.get("addressStart"));
		assertEquals("上海市黄浦区人民大道", screen.addressMap.get("addressEnd"));

		// After switching to day 2, the visible bounds must hold that day's two points and not day
		// 1's first point, so the map is refitted for each day.
		host.pick("calendar", day(2));
		LatLngBounds shown = screen.aMap.getProjection().getVisibleRegion().latLngBounds;
		assertTrue(shown.contains(new LatLng(39.9931, 116.4736)));
		assertTrue(shown.contains(new LatLng(39.909, 116.459)));
		assertFalse(shown.contains(new LatLng(31.2304, 121.4737)));
	}
}
