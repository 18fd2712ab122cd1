/*
 * Tests the share tab: the user's position is named from the located address, shared with picked
 * contacts and posted to /tbox/share. The tests then read it back as the friend. sharesOfLilei
 * logs in as lilei through host.elsewhere and returns her shares. The share_phone_num_switch and
 * share_data preferences are set before the host is built, so the app starts with them.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelberel.host.AppHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** Share tab: my position, shared with a contact, lands in the friend's list. */
@RunWith(RobolectricTestRunner.class)
public class ShareLocationTest {

	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	/** What the friend's phone gets: lilei logs in elsewhere and asks for her shares. */
	private JSONArray sharesOfLilei() throws Exception {
		// Logs in as lilei outside the app, with her password in encrypted form.
		host.elsewhere("/tbox/login", "name=lilei&password=" + com.pelberel.util.ListUtil.encrypt("drive2026"));
		// The shares are the data array of the /tbox/friendShare reply, newest at index 0.
		return new JSONObject(host.elsewhere("/tbox/friendShare", "")).getJSONArray("data");
	}

	@Test
	public void myPositionSharedWithAContactReachesTheFriend() throws Exception {
		host = new AppHost(null).logIn();
		// The last part of the located address, 望京SOHO, becomes the place name.
		host.tap("share_rd_btn").locate(39.99, 116.48, "北京市 朝阳区 望京街 望京SOHO");
		assertEquals("望京SOHO", host.text("tv_my_share_name"));
		host.tap("rl_my_share_detail");
		assertEquals("当前位置", host.text("title_text"));
		assertEquals("望京SOHO", host.text("tv_share_detail_name"));
		host.tap("btn_my_share").contact("李雷", "139 0000 1111");
		assertTrue(host.shows(ContactShareFragment.TAG));
		host.type("edt_share_content", "晚上一起吃饭").tap("sbmt_btn");
		assertEquals("分享成功", host.lastToast());
		assertTrue(host.shows(MainFragment.TAG));

		Map<String, String> posted = host.lastPosted("/tbox/share");
		// The contact's number is sent as picked, spaces included.
		assertEquals("139 0000 1111", posted.get("phoneNums"));
		assertTrue("the map's screenshot goes with it", Integer.parseInt(posted.get("img")) > 0);
		JSONObject share = sharesOfLilei().getJSONObject(0);
		assertEquals("望京SOHO", share.getString("name"));
		// The address is the located one with the name removed: "北京市 朝阳区 望京街 望京SOHO" minus
		// "望京SOHO" leaves "北京市 朝阳区 望京街 ", with its trailing space.
		assertEquals("北京市 朝阳区 望京街 ", share.getString("address"));
		assertEquals("晚上一起吃饭", share.getString("description"));
		assertEquals("39.99", share.getString("latitude"));
		assertEquals("王力", share.getString("userNickname"));
		assertEquals("13812345678", share.getString("userPhoneNum"));
		// The friend's share arrives unread.
		assertEquals("0", share.getString("readed"));
	}

	@Test
	public void contactsAreListedOnceEachAndMyNumberStaysHiddenWhenSwitchedOff() throws Exception {
		// Turning off the phone number switch before the host starts means the app reads it as
		// off.
		RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0).edit()
				.putBoolean("share_phone_num_switch", false).commit();
		host = new AppHost(null).logIn();
		host.tap("share_rd_btn").locate(39.99, 116.48, "北京市 朝阳区 望京街 望京SOHO");
		host.tap("rl_my_share_detail").tap("btn_my_share").contact("李雷", "13900001111");
		// Picking 李雷 again adds no second tag.
		host.tap("iv_add_contact").contact("李雷", "13900001111");
		host.tap("iv_add_contact").contact("韩梅梅", "13700002222");
		ViewGroup tags = (ViewGroup) host.view("tag_container");
		assertEquals(2, tags.getChildCount());
		assertEquals("李雷 13900001111", ((TextView) tags.getChildAt(0)).getText().toString());
		assertEquals("韩梅梅 13700002222", ((TextView) tags.getChildAt(1)).getText().toString());
		host.tap("sbmt_btn");
		// The numbers are joined by commas in the order the contacts were added.
		assertEquals("13900001111,13700002222", host.lastPosted("/tbox/share").get("phoneNums"));
		assertEquals("0", host.lastPosted("/tbox/share").get("sharePhoneNum"));
		// With the switch off the server keeps no number, so the friend sees "".
		assertEquals("", sharesOfLilei().getJSONObject(0).getString("userPhoneNum"));
	}

	@Test
	public void aPlaceWithoutANameCannotBeSharedUntilTheMapNamesIt() throws Exception {
		// a point kept from an earlier visit, not yet named: the tab still shows "定位中..."
		RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit()
				.putString("share_latitude", "39.909").putString("share_longitude", "116.459").commit();
		host = new AppHost(null).logIn();
		// The located address is given before the tab opens, yet the kept point still shows as
		// unnamed.
		host.locate(39.909, 116.459, "北京市 朝阳区 建国门外大街 国贸大厦");
		host.tap("share_rd_btn").tap("rl_my_share_detail");
		assertEquals("定位中...", host.text("tv_share_detail_name"));
		host.tap("btn_my_share");
		// Sharing an unnamed place is refused, and the share screen stays.
		assertEquals("位置获取失败,稍后再试", host.lastToast());
		assertTrue(host.shows(ShareLocationFragment.TAG));

		// a tap beside the marker, as a finger lifts off the map
		android.view.View map = host.view("map");
		// downTime and eventTime are 0, and the point is 100 pixels right of the map's centre. The
		// metaState is 0.
		map.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP,
				map.getWidth() / 2f + 100, map.getHeight() / 2f, 0));
		host.settle();
		// Once named, the place joins the last two address parts, 建国门外大街 and 国贸大厦, and the address
		// joins the first two, 北京市 and 朝阳区, with no spaces.
		assertEquals("建国门外大街国贸大厦", host.text("tv_share_detail_name"));
		assertEquals("北京市朝阳区", host.text("tv_share_detail_address"));
		host.tap("btn_my_share").contact("李雷", "13900001111");
		assertTrue(host.shows(ContactShareFragment.TAG));
	}
}
