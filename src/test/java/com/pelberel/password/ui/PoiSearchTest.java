/*
 * Tests place search from the travel tab: search history, results shown as a list and on a map,
 * and sending a result to the car. The history lives in local_data under poi_history_json. Each
 * test starts from the search screen that the @Before step opens, and tearDown stops the host.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.e.storage.PreferenceUtil;
import com.pelberel.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** Place search: history, results as list and map, sending a place to the car. */
@RunWith(RobolectricTestRunner.class)
public class PoiSearchTest {

	private AppHost host;

	@Before
	public void openSearch() throws Exception {
		host = new AppHost(null).logIn().tap("travel_rd_btn");
		// The position is set before btn_poi_search and again after it, with the same point and
		// address both times.
		host.locate(39.99, 116.48, "北京 朝阳区 阜通东大街 1号").tap("btn_poi_search").locate(39.99, 116.48, "北京 朝阳区 阜通东大街 1号");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Types the text and taps right_btn, which starts the search.
	 */
	private void search(String text) {
		host.type("et_poi_search", text).tap("right_btn");
	}

	/**
	 * Builds the row through the adapter with no recycled view, so the name is read even for rows
	 * not on screen.
	 */
	private String row(String listId, int n) {
		ListView list = (ListView) host.view(listId);
		View row = list.getAdapter().getView(n, null, list);
		return ((android.widget.TextView) row.findViewById(com.pelberel.android.R.id.tv_poi_name)).getText().toString();
	}

	@Test
	public void aFoundPlaceIsShownOnTheMapAndSentFromTheList() throws Exception {
		assertEquals("无任何记录", host.text("tv_poi_tip"));
		search("望京");
		assertEquals(2, ((ListView) host.view("lv_search_tip")).getCount());

		// Picking a search tip shows the map page, item 1 of the ViewPager, once the position is
		// set again.
		host.row("lv_search_tip", 1).locate(39.99, 116.48, "北京 朝阳区 阜通东大街 1号");
		assertEquals(1, ((ViewPager) host.view("viewPager")).getCurrentItem());
		host.tap("right_btn");
		assertEquals("望京SOHO", row("lv_poi_search_list", 0));
		// From the result list, row 1 is 望京医院 at latitude 39.985, and that row is the one sent.
		host.row("lv_poi_search_list", 1).answer("positive");
		assertEquals("发送成功", host.text("tv_result"));
		List<Map<String, String>> sent = host.posted("/tbox/navi");
		assertEquals("望京医院", sent.get(sent.size() - 1).get("name"));
		assertEquals("39.985", sent.get(sent.size() - 1).get("lat"));
	}

	@Test
	public void theHistoryKeepsTheNewestFirstOnceEachAndCanBeCleared() throws Exception {
		search("国贸");
		assertEquals("清除搜索历史", host.text("tv_poi_tip"));
		search("机场");
		search("国贸");
		host.back();
		host.tap("btn_poi_search");
		assertEquals("清除搜索历史", host.text("tv_poi_tip"));
		// The searches 国贸, 机场, 国贸 leave two entries, since the repeat is kept once. The minus one
		// drops the adapter's extra row, and the entries start at position 1.
		assertEquals(2, ((ListView) host.view("lv_search_history")).getAdapter().getCount() - 1);
		// The repeated search moves 国贸 to the front, ahead of 机场.
		assertEquals("国贸", row("lv_search_history", 1));
		assertEquals("机场", row("lv_search_history", 2));

		// Tapping 机场 in the history runs that search and moves it to the front.
		host.row("lv_search_history", 2);
		assertEquals("首都机场T3航站楼", row("lv_search_tip", 0));
		assertEquals("机场", row("lv_search_history", 1));

		// rl_poi_healer clears the history once the dialog is confirmed. The empty field lets the
		// history show again.
		host.type("et_poi_search", "").tap("rl_poi_healer").answer("positive");
		assertEquals("无任何记录", host.text("tv_poi_tip"));
		// After clearing, the stored history is the empty JSON array.
		assertEquals("[]", PreferenceUtil.getString(host.activity, "local_data", "poi_history_json"));
	}

	@Test
	public void aSearchWithoutResultsSaysSo() throws Exception {
		search("不存在的地方");
		assertTrue(host.view("rl_search_result").isShown());
		// The first child of rl_search_result holds the no-result message.
		assertEquals("没有找到相关地点", ((android.widget.TextView) ((android.view.ViewGroup) host.view("rl_search_result"))
				.getChildAt(0)).getText().toString());
	}
}
