/*
 * Tests the friends' shares list on the share tab: reading, paging, swipe-to-delete and the unread
 * badge. Each outcome is checked both on screen and in the requests posted to the "/tbox/" share
 * paths. tab() finds the LocationShareView by climbing up from the list view, and ids() reads the
 * ids straight from its shareList field, so assertions see the data behind the rows rather than
 * the rows drawn.
 */
package com.pelberel.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelberel.android.MainActivity;
import com.pelberel.bean.ShareOfFriendBean;
import com.pelberel.host.LoggedInTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Share tab: friends' shares listed, paged, opened, deleted, and the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class FriendSharesTest extends LoggedInTest {

	private LocationShareView tab() {
		View v = host.view("list_view");
		// Climbs the parent chain until the first ancestor that is a LocationShareView.
		while (!(v instanceof LocationShareView)) {
			v = (View) v.getParent();
		}
		return (LocationShareView) v;
	}

	private List<String> ids() {
		List<String> ids = new ArrayList<String>();
		// Keeps list order, so the equality checks also check order.
		for (ShareOfFriendBean share : tab().shareList) {
			ids.add(share.getId());
		}
		return ids;
	}

	@Test
	public void openingAnUnreadShareShowsItsPlaceMarksItReadAndNavigates() {
		host.tap("share_rd_btn").tap("ll_friend_share");
		assertEquals("1", host.text("txv_message_count"));
		assertEquals("李雷分享了位置点", host.text("txv_share_name"));
		host.row("list_view", 0);
		assertEquals("好友的当前位置", host.text("title_text"));
		host.tap("handler");
		assertEquals("国贸大厦", host.text("txv_share_name"));
		assertEquals("来自李雷的分享", host.text("txv_locaion_from"));
		assertEquals("建国门外大街1号", host.text("txv_share_addr"));
		assertEquals("晚上在这里吃饭", host.text("txv_share_content"));
		// Opening the unread share posts its id to mark it read.
		assertEquals("501", host.posted("/tbox/readFriendShare").get(0).get("id"));
		host.tap("btn_guide");
		// host.outside collects intents sent out of the app; the last one is the navigation
		// started by btn_guide, and its data carries the share's coordinates and place name.
		assertTrue(host.outside.get(host.outside.size() - 1).getDataString().contains("39.909,116.459(国贸大厦)"));

		host.back();
		// Back on the list, the badge is hidden and the login bean's count is down to 0. Only one
		// read request exists, so coming back did not post again.
		assertFalse(host.view("txv_message_count").isShown());
		assertEquals("0", ((MainActivity) host.activity).getLoginBean().getFriendShareNum());
		assertEquals(1, host.posted("/tbox/readFriendShare").size());
	}

	@Test
	public void scrollingToTheEndAppendsTheNextPageOnce() {
		host.tap("share_rd_btn").tap("ll_friend_share");
		// The first page holds five rows.
		assertEquals(List.of("501", "502", "503", "504", "505"), ids());
		host.scroll("list_view");
		assertEquals(List.of("501", "502", "503", "504", "505", "506"), ids());
		assertEquals("2026-12-08 14:00:00", host.posted("/tbox/friendShare").get(1).get("createTime"));
		host.scroll("list_view");
		// A scroll with nothing more to load gives the blank_data toast and leaves the six rows as
		// they were.
		assertEquals(RuntimeEnvironment.getApplication().getString(com.pelberel.android.R.string.blank_data), host.lastToast());
		assertEquals(6, ids().size());
		// the tab comes back with its list, and a new first page does not repeat rows
		host.tap("home_rd_btn").tap("share_rd_btn").tap("ll_friend_share");
		// Reopening the tab keeps the six ids with no duplicates, even though a first page is
		// fetched again.
		assertEquals(List.of("501", "502", "503", "504", "505", "506"), ids());
	}

	@Test
	public void deletingRemovesTheRowThatWasSwiped() {
		host.tap("share_rd_btn").tap("ll_friend_share");
		// Row 2 of 501..505 is 503; tapping back_view on the swiped row deletes it.
		host.swipe("list_view", 2).tap("back_view");
		// Waiting 500 ms and then settling lets the delayed removal run before the list is read.
		host.wait(500);
		host.settle();
		assertEquals("503", host.posted("/tbox/deleteFriendShare").get(0).get("id"));
		assertEquals(List.of("501", "502", "504", "505"), ids());
		// an unread one lowers the badge
		host.swipe("list_view", 0).tap("back_view");
		host.wait(500);
		host.settle();
		assertEquals("501", host.posted("/tbox/deleteFriendShare").get(1).get("id"));
		assertEquals("0", host.text("txv_message_count"));
		host.tap("home_rd_btn").tap("share_rd_btn").tap("ll_friend_share");
		// Only four shares remain on the server, so the reloaded first page holds 502, 504, 505
		// and 506.
		assertEquals(List.of("502", "504", "505", "506"), ids());
	}

	@Test
	public void aPushOfAFriendsShareOpensTheFriendsList() {
		// Push type "99" is stored in "push_data" before handlePush is called, and the result
		// checked is the friends' list showing.
		RuntimeEnvironment.getApplication().getSharedPreferences("push_data", 0).edit().putString("push_type", "99")
				.commit();
		((MainActivity) host.activity).handlePush();
		host.wait(500);
		host.settle();
		// The second settle runs work that the first one posted.
		host.settle();
		assertTrue(host.view("list_view").isShown());
		assertEquals("李雷分享了位置点", host.text("txv_share_name"));
	}
}
