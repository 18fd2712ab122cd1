/*
 * Tests the message centre, reached from the home screen's btn_message tap in the @Before step.
 * The tests check each type's unread flag and the title count, then follow reading, deleting and
 * clearing through to the home tab's badge. Server traffic is checked through host.posted, which
 * returns the form fields of each request made to a path, in order. The rows and homeBadge helpers
 * read view state that host.text cannot show.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelberel.android.MainActivity;
import com.pelberel.android.R;
import com.pelberel.host.LoggedInTest;
import com.pelberel.ui.widget.refresh.PullToRefreshSwipListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The message centre from the home tab: types and counts, lists, read and detail, delete, clear. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest extends LoggedInTest {

	/**
	 * Runs after the logged-in setup of LoggedInTest, so every test starts on the message centre
	 * screen.
	 */
	@Before
	public void openMessageCentre() {
		host.tap("btn_message");
	}

	/** Rows of a message list, its pull-to-refresh header not counted. */
	private int rows(String listId) {
		// The id names the pull-to-refresh wrapper, and the rows live in the ListView it wraps.
		ListView list = ((PullToRefreshSwipListView) host.view(listId)).getRefreshableView();
		// When a ListView has header views, getAdapter returns a wrapping adapter whose count
		// includes them. Subtracting the headers leaves only the message rows, so an empty list
		// gives 0.
		return list.getAdapter().getCount() - list.getHeaderViewsCount();
	}

	/** Whether MainFragment shows its unread flag over the home tab. */
	private boolean homeBadge() {
		// The badge is not a view with an id, so it is found from the fragment's root view
		// instead.
		MainFragment main = (MainFragment) ((MainActivity) host.activity).getSupportFragmentManager()
				.findFragmentByTag(MainFragment.TAG);
		ViewGroup root = (ViewGroup) main.rootView;
		View tab = host.view("home_rd_btn");
		// Scans the root's direct children and returns at the first match. It returns false if no
		// child matches.
		for (int i = 0; i < root.getChildCount(); i++) {
			View v = root.getChildAt(i);
			// A badge counts only if it is an ImageView built from imv_message_flag and its left
			// margin lies left of the home tab's right edge. That position check separates the
			// home badge from the same flag drawn over another tab.
			if (v instanceof ImageView && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.imv_message_flag
					&& ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).leftMargin < tab.getRight()) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void typesShowTheirUnreadCounts() {
		// The title count 2 matches the two types flagged "1" (condition and illegal), while the
		// promotion flag stays invisible.
		assertEquals("消息中心(2)", host.text("title_text"));
		assertEquals("1", host.text("txv_condition_flag"));
		assertEquals("胎压偏低", host.text("txv_condition_remind"));
		assertEquals("1", host.text("txv_illegal_flag"));
		assertEquals("冬季保养季", host.text("txv_last_pop"));
		assertEquals(View.INVISIBLE, host.view("txv_pop_flag").getVisibility());
		assertEquals("暂无消息", host.text("txv_maintenance_count"));
	}

	@Test
	public void readingAllClearsTheCountsAndTheHomeBadge() {
		// Reading the one unread condition message and going back twice lowers the title to (1).
		// The home count then shows 1 and the badge stays, because an illegal message is still
		// unread.
		host.tap("rl_condition").row("lv_condition", 1).back().back();
		assertEquals("消息中心(1)", host.text("title_text"));
		assertEquals(View.INVISIBLE, host.view("txv_condition_flag").getVisibility());
		host.back();
		assertEquals("1", host.text("txv_message_count"));
		assertTrue(homeBadge());
		// Reading the last unread message removes the count from the title, hides the home count
		// with GONE and removes the badge.
		host.tap("btn_message").tap("rl_illegal").row("lv_violate_message", 1).back().back();
		assertEquals("消息中心", host.text("title_text"));
		host.back();
		assertEquals(View.GONE, host.view("txv_message_count").getVisibility());
		assertFalse(homeBadge());
	}

	@Test
	public void eachTypeOpensItsListAndPullRefreshes() {
		host.tap("rl_condition");
		assertEquals("车况信息", host.text("title_text"));
		assertEquals(2, rows("lv_condition"));
		host.back().tap("rl_illegal");
		assertEquals(1, rows("lv_violate_message"));
		assertEquals("新增违章1条", host.text("tv_violate_message_title"));
		host.back().tap("rl_pop");
		assertEquals("推广消息", host.text("title_text"));
		assertEquals("冬季保养季", host.text("tv_spread_title"));
		// Dragging row 1 down by 300 pixels acts as a pull-to-refresh on the promotion list.
		host.drag("lv_spread", 1, 0, 300);
		List<Map<String, String>> loads = host.posted("/tbox/message");
		// The four loads are the three list openings (condition, illegal, promotion) plus the
		// refresh, so the last one, index 3, is the refresh. It carries type 33 and refresh=1.
		assertEquals(4, loads.size());
		assertEquals("33", loads.get(3).get("messageTypeId"));
		assertEquals("1", loads.get(3).get("refresh"));
		assertEquals(1, rows("lv_spread"));
	}

	@Test
	public void anEmptyTypeListsNothing() {
		host.tap("rl_maintenance");
		// Opening the centre itself posts no /tbox/message, so the first load is the maintenance
		// list's, with type 34.
		assertEquals("34", host.posted("/tbox/message").get(0).get("messageTypeId"));
		// The maintenance list is looked up under the view id lv_violate_message.
		assertEquals(0, rows("lv_violate_message"));
	}

	@Test
	public void tappingAMessageMarksItReadAndShowsIt() {
		host.tap("rl_condition").row("lv_condition", 1);
		assertEquals("胎压偏低", host.text("tv_name"));
		assertEquals("2026-12-15 08:12:00", host.text("tv_date"));
		assertEquals("左前轮胎压1.9bar，低于正常值，请尽快检查。", host.text("tv_description"));
		// Opening the message posts its id to /tbox/readMessage.
		assertEquals("3101", host.posted("/tbox/readMessage").get(0).get("id"));
		host.back();
		// Once read, the list screen no longer contains the tv_read_flag view.
		assertTrue(!host.screen().contains("tv_read_flag"));
	}

	@Test
	public void swipingAMessageDeletesIt() {
		// A 150-pixel left swipe on row 1 reveals back_view, and tapping it deletes the message.
		host.tap("rl_illegal").drag("lv_violate_message", 1, -150, 0).tap("back_view");
		// Waits half a second before checking, so the delete has finished.
		host.wait(500);
		assertEquals("3201", host.posted("/tbox/deleteMessage").get(0).get("id"));
		assertEquals(0, rows("lv_violate_message"));
		host.back();
		// Deleting the only illegal message also resets that type's summary to "暂无消息" and hides
		// its flag.
		assertEquals("暂无消息", host.text("txv_illegal_count"));
		assertEquals(View.INVISIBLE, host.view("txv_illegal_flag").getVisibility());
	}

	@Test
	public void clearingATypeAsksAndEmptiesIt() {
		// right_btn opens the clear menu, and btn_confirm raises the confirmation dialog whose
		// text is checked next.
		host.tap("rl_condition").tap("right_btn").tap("btn_confirm");
		assertTrue(host.screen().contains("确定要清空吗?"));
		host.answer("positive");
		assertEquals("31", host.posted("/tbox/deleteMessageByType").get(0).get("messageTypeId"));
		assertEquals(0, rows("lv_condition"));
		// Reopening the condition list still gives 0 rows, which shows the clear reached the
		// server and not only the screen.
		host.back().tap("rl_condition");
		assertEquals(0, rows("lv_condition"));
	}

	@Test
	public void aCancelledClearKeepsTheMessages() {
		// Covers both ways out: btn_cancel in the menu, then "negative" in the dialog. Neither
		// posts a clear, and both rows stay.
		host.tap("rl_condition").tap("right_btn").tap("btn_cancel");
		host.tap("right_btn").tap("btn_confirm").answer("negative");
		assertEquals(0, host.posted("/tbox/deleteMessageByType").size());
		assertEquals(2, rows("lv_condition"));
	}
}
