/*
 * Checks the weekly driving statistics screen against the trip data the host serves and against
 * the week ranges the screen posts to "/tbox/countAll". dataWithTrips and openFromAnalysisTab are
 * static so other tests, such as the track-share test, can build a data file and open an analysis
 * entry. weeksAsked reads back each request's startDate and endDate. The tests use these dates to
 * show that weeks run Monday to Sunday, step back one at a time, and are fetched once per week
 * shown rather than once per chart.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.pelberel.host.AppHost;
import com.pelberel.ui.widget.ChartView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import vehicleportal.VehicleServer;

/** The weekly statistics: the analysis tab's 驾驶统计 entry, its three charts and the weeks. */
@RunWith(RobolectricTestRunner.class)
public class TravelChartFragmentTest {

	private AppHost host;

	/** The default data file with wangli's trips replaced (see stubs/vehicleportal/AnalysisArea). */
	static String dataWithTrips(String trips) throws Exception {
		// Reads the default JSON, swaps the first user's "trips" array, and writes the result to a
		// temp file that is deleted on JVM exit; the returned path is what AppHost is given.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(VehicleServer.DEFAULT_DATA)),
				StandardCharsets.UTF_8));
		// JSONArray parses the trips leniently, so the unquoted keys such as daysAgo in the
		// callers' strings are accepted.
		data.getJSONArray("users").getJSONObject(0).put("trips", new JSONArray(trips));
		File file = File.createTempFile("vehicle-data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/** Logs in as wangli and opens the tab's entry. */
	static AppHost openFromAnalysisTab(String dataFile, String entry) throws Exception {
		// Chains the login, the analysis tab button and the given entry, and returns the host so
		// callers can keep tapping.
		return new AppHost(dataFile).logIn().tap("analyze_rd_btn").tap(entry);
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private List<Map<String, String>> weeksAsked() {
		// Each element is the parameter map of one request to that path, in the order sent.
		return host.posted("/tbox/countAll");
	}

	private static String day(int daysFromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, daysFromToday);
		// Uses the same yyyy-MM-dd form as the posted dates, so results compare as plain strings.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	@Test
	public void eachChartShowsTheWeeksSum() throws Exception {
		host = openFromAnalysisTab(dataWithTrips("[{daysAgo: 0, kilometer: 12.6, hardAcceleration: 1, refuel: 0, points: []},"
				+ "{daysAgo: 0, kilometer: 20.7, hardAcceleration: 2, refuel: 30.5, points: []},"
				+ "{daysAgo: 7, kilometer: 5.5, hardAcceleration: 4, refuel: 0, points: []}]"), "rl_driving_statistics");
		// Days since Monday: DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday gives
		// (2+5)%7=0, Wednesday gives (4+5)%7=2 and Sunday gives (1+5)%7=6.
		int toMonday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		Map<String, String> week = weeksAsked().get(0);
		// This week starts toMonday days back and ends six days after that Monday.
		assertEquals(day(-toMonday), week.get("startDate"));
		assertEquals(day(6 - toMonday), week.get("endDate"));

		assertEquals("驾驶统计", host.text("title_text"));
		assertEquals("本周", host.text("txv_date_tip"));
		assertEquals("共驾乘 3 次", host.text("txv_pre") + " " + host.text("txv_times") + " " + host.text("txv_unit"));
		ViewGroup chart = (ViewGroup) host.view("travel_chart");
		// There is one ChartView after opening and still one after switching charts, so a new
		// chart replaces the old one rather than being added beside it.
		assertEquals(1, chart.getChildCount());
		assertTrue(chart.getChildAt(0) instanceof ChartView);

		host.tap("rb_2");
		// Only the second trip has a non-zero refuel, which gives one refuel.
		assertEquals("共加油 1 次", host.text("txv_pre") + " " + host.text("txv_times") + " " + host.text("txv_unit"));
		host.tap("rb_3");
		// 12.6 + 20.7 = 33.3 km, shown whole
		assertEquals("共行驶 33 公里", host.text("txv_pre") + " " + host.text("txv_times") + " " + host.text("txv_unit"));
		assertEquals(1, chart.getChildCount());
		// the week's answer is kept for the other charts
		assertEquals(1, weeksAsked().size());

		host.tap("imv_left_tab");
		assertEquals("上周", host.text("txv_date_tip"));
		// The kilometre chart stays selected, so last week's 5.5 km shows as 5, cut down the same
		// way 33.3 became 33.
		assertEquals("5", host.text("txv_times"));
		// The newest request is for last week, which starts seven days before this Monday.
		assertEquals(day(-toMonday - 7), weeksAsked().get(weeksAsked().size() - 1).get("startDate"));
	}

	@Test
	public void weeksStepBackAcrossMonthEndsAndStopAtThisWeek() throws Exception {
		host = openFromAnalysisTab(null, "rl_driving_statistics");
		// At the current week the right arrow only shows the toast and posts nothing, so the
		// request from opening is still the only one.
		host.tap("imv_right_tab");
		assertEquals("亲，已经是今天的数据了", host.lastToast());
		assertEquals(1, weeksAsked().size());

		// seven weeks back: past the first of the seven weeks made at the start, so more are made
		for (int i = 0; i < 7; i++) {
			host.tap("imv_left_tab");
		}
		List<Map<String, String>> weeks = weeksAsked();
		// One request on opening plus one per step back gives 1 + 7 = 8.
		assertEquals(8, weeks.size());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		boolean monthEndCrossed = false;
		// Each week must start on a Monday, end six days later, and end the day before the newer
		// week's start, so the weeks are contiguous with no gap or overlap.
		for (int i = 0; i < weeks.size(); i++) {
			Calendar start = Calendar.getInstance();
			start.setTime(format.parse(weeks.get(i).get("startDate")));
			assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
			start.add(Calendar.DAY_OF_MONTH, 6);
			assertEquals(weeks.get(i).get("endDate"), format.format(start.getTime()));
			if (i > 0) {
				start.setTime(format.parse(weeks.get(i - 1).get("startDate")));
				start.add(Calendar.DAY_OF_MONTH, -1);
				assertEquals(weeks.get(i).get("endDate"), format.format(start.getTime()));
			}
			// For i = 0 the week is compared with itself. Otherwise, a month change between this
			// week's start and the newer week's end marks a crossing, which eight contiguous weeks
			// (56 days) cannot avoid.
			monthEndCrossed |= !weeks.get(i).get("startDate").substring(0, 7).equals(
					weeks.get(i - (i > 0 ? 1 : 0)).get("endDate").substring(0, 7));
		}
		assertTrue(monthEndCrossed);
		Map<String, String> shown = weeks.get(7);
		// This far back the tip shows the range as start~end instead of a word.
		assertEquals(shown.get("startDate") + "~" + shown.get("endDate"), host.text("txv_date_tip"));

		host.tap("imv_right_tab");
		// Stepping forward again posts a new ninth request for the newer week rather than reusing
		// the earlier answer.
		assertEquals(weeks.get(6).get("startDate"), weeksAsked().get(8).get("startDate"));
	}
}
