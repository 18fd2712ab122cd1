/*
 * Tests the home tab's dashboard, the remote control buttons and the shortcuts. Each test logs in
 * through logIn, using either the default data or a copy from data() with login fields changed.
 * logIn stops any earlier host, starts a new one past the splash, and signs in only when no
 * MainFragment is present, so one test may log in several times. Timed behaviour is driven by
 * host.wait or by pass, which moves the main looper's clock forward; the control countdowns and
 * the status request depend on this.
 */
package com.pelberel.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelberel.android.MainActivity;
import com.pelberel.bean.OilStationBean;
import com.pelberel.host.AppHost;
import com.pelberel.password.ui.DrivingTrackFragment;
import com.pelberel.password.ui.MaintenanceRepairFragment;
import com.pelberel.password.ui.MessageCenterFragment;
import com.pelberel.password.ui.MyInfoFragment;
import com.pelberel.password.ui.OilStationMapFragment;
import com.pelberel.password.ui.PasswordControlFragment;
import com.pelberel.password.ui.ViolateQueryFragment;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home tab: the dashboard, remote control from the home panel, and the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {

	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	/** The default data file with these login fields (and "ctrlPwd", the user's control password) changed. */
	public static String data(String... fieldsAndValues) throws Exception {
		// The path is read relative to the working directory. Arguments come in name, value pairs,
		// so an odd count throws when i + 1 is read.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/vehicleportal/vehicle-data.json")),
				StandardCharsets.UTF_8));
		// Every field is put on the user's "login" object except "ctrlPwd", which goes on the user
		// itself.
		JSONObject user = data.getJSONArray("users").getJSONObject(0);
		for (int i = 0; i < fieldsAndValues.length; i += 2) {
			(fieldsAndValues[i].equals("ctrlPwd") ? user : user.getJSONObject("login")).put(fieldsAndValues[i],
					fieldsAndValues[i + 1]);
		}
		File file = File.createTempFile("vehicle-data", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	private void logIn(String dataFile) throws Exception {
		// Stopping the earlier host first lets the shortcut test call logIn once per shortcut.
		if (host != null) {
			host.stop();
		}
		host = new AppHost(dataFile).pastSplash();
		// signIn is called only when the main fragment is not already there after the splash.
		if (fragment("MainFragment") == null) {
			host.signIn();
		}
	}

	/** The app's clock moves on by that many seconds at once. */
	private void pass(int seconds) {
		// idleFor runs every main-looper task scheduled within those seconds; settle then lets the
		// host catch up with what they started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		host.settle();
	}

	private Fragment fragment(String tag) {
		return ((MainActivity) host.activity).getSupportFragmentManager().findFragmentByTag(tag);
	}

	@Test
	public void dashboardShowsTheCarOfTheDataFile() throws Exception {
		logIn(null);
		assertEquals("我的福美来", host.text("title_text"));
		assertEquals("王力", host.text("txv_username"));
		assertEquals("12345", host.text("txv_mileage"));
		assertEquals("23", host.text("txv_today_mileage"));
		assertEquals("80%", host.text("txv_power_ele"));
		assertEquals(View.INVISIBLE, host.view("txv_no_power_tip").getVisibility());
		assertEquals(View.GONE, host.view("txv_go_oil_tip").getVisibility());
		// The wait lets the gauge pointer reach its angle before the rotation is read.
		host.wait(1500);
		// oil 45: (45 - 50) * 9 / 5 degrees
		assertEquals(-9f, host.view("imv_oil_table_pointer").getRotation(), 0.01f);
		assertEquals("距下次保养800公里", host.text("txv_next_maintain"));
		assertEquals(View.INVISIBLE, host.view("txv_quick_maintain").getVisibility());
		assertEquals("最近检测：2026-12-01 10:00:00", host.text("txv_lastest_detect"));
		assertEquals("1条违章", host.text("txv_illegal_count"));
		assertEquals("2", host.text("txv_message_count"));
		assertTrue(host.view("rl_control").isShown());
		// BadgeUpdateTask: 2 messages and 1 friend's share give the home and share tabs a badge each
		assertEquals(2, badges());

		// the refresh: back on the home tab the panel logs in again and shows what the server has now
		int logins = host.posted("/tbox/login").size();
		// Visiting car detection and coming back posts a new login. That post carries no "query"
		// parameter, and the check time changes to what the server returns now.
		host.tap("rl_car_detect").back();
		assertTrue(host.posted("/tbox/login").size() > logins);
		assertNull(host.lastPosted("/tbox/login").get("query"));
		assertEquals("最近检测：2026-12-16 09:15:00", host.text("txv_lastest_detect"));
	}

	private int badges() {
		// Badges are ImageViews placed as siblings of the bottom tab group, so counting the
		// ImageView children of its parent counts the badges.
		ViewGroup main = (ViewGroup) host.view("bottom_group").getParent();
		int n = 0;
		for (int i = 0; i < main.getChildCount(); i++) {
			n += main.getChildAt(i) instanceof ImageView ? 1 : 0;
		}
		return n;
	}

	@Test
	public void dashboardFollowsAppTypeAndLowLevels() throws Exception {
		// An empty lastCheckCarTime shows "尚未检测", and messageNum 0 hides the home badge, leaving
		// only the share tab's badge.
		logIn(data("appType", "s7", "power", "8", "oil", "5", "nextMaintenanceMileage", "300",
				"lastCheckCarTime", "", "messageNum", "0"));
		assertEquals("我的S7", host.text("title_text"));
		// App type "s7" hides the remote control panel.
		assertFalse(host.view("rl_control").isShown());
		assertEquals("8%", host.text("txv_power_ele"));
		assertTrue(host.view("txv_no_power_tip").isShown());
		assertTrue(host.view("txv_go_oil_tip").isShown());
		host.wait(1500);
		// Oil 5: (5 - 50) * 9 / 5 = -81 degrees.
		assertEquals(-81f, host.view("imv_oil_table_pointer").getRotation(), 0.01f);
		assertTrue(host.view("txv_quick_maintain").isShown());
		assertEquals("尚未检测", host.text("txv_lastest_detect"));
		assertFalse(host.view("txv_message_count").isShown());
		assertEquals(1, badges());
	}

	@Test
	public void homeUnlockCountsDownThenAsksTheCar() throws Exception {
		// ctrlPwd is stored in the same encrypted form the app sends, so typing 1234 matches it.
		logIn(data("remoteCtlPwd", "1", "ctrlPwd", ListUtil.encrypt("1234")));
		host.tap("btn_kaisuo");
		assertEquals("输入控制密码", host.text("title_text"));
		host.type("et_input", "1234");
		host.settle();
		Map<String, String> sent = host.posted("/tbox/ctrl").get(0);
		assertEquals("18", sent.get("type"));
		assertEquals(ListUtil.encrypt("1234"), sent.get("pwd"));
		assertEquals("车门已开", host.lastToast());
		// 3 s after the unlock the button reads 37 s, and pass(37) later ends the countdown: 3 +
		// 37 = 40 s in all.
		host.wait(3000);
		assertEquals("37秒", host.text("btn_kaisuo"));
		host.tap("btn_guansuo");
		assertEquals("请在本次控制结束后,再进行其他控制", host.lastToast());
		// During the countdown another command is refused, and no status request has been made
		// yet.
		assertTrue(host.posted("/tbox/ctrlStatus").isEmpty());

		pass(37);
		// The status request comes only when the countdown ends, carrying the unlock type 18 and
		// the key "K1".
		Map<String, String> asked = host.posted("/tbox/ctrlStatus").get(0);
		assertEquals("18", asked.get("type"));
		assertEquals("K1", asked.get("key"));
		assertEquals("车门已自动落锁", host.lastToast());
		assertEquals("开锁", host.text("btn_kaisuo"));

		// horn and lights: the button shows it for 30 s, then takes commands again
		host.tap("btn_control_mingdi").type("et_input", "1234");
		host.settle();
		assertEquals("鸣闪中", host.text("btn_control_mingdi"));
		pass(30);
		assertEquals("鸣笛\n闪灯", host.text("btn_control_mingdi"));
		host.tap("btn_guansuo").type("et_input", "1234");
		host.settle();
		assertEquals("车门已锁", host.lastToast());
		// The control posts so far are unlock, horn and lock, so index 2 is the lock, with type
		// 17.
		assertEquals("17", host.posted("/tbox/ctrl").get(2).get("type"));
	}

	@Test
	public void thirdWrongControlPasswordLocksTheCarAndOffersTheReset() throws Exception {
		logIn(data("remoteCtlPwd", "1", "ctrlPwd", ListUtil.encrypt("1234")));
		// Three wrong passwords in a row, each refused with the same toast.
		for (int i = 1; i <= 3; i++) {
			host.tap("btn_guansuo").type("et_input", "0000");
			host.settle();
			assertEquals("控制密码错误", host.lastToast());
		}
		// the third error clicks lock by itself: the password page opens with the error panel
		host.wait(1000);
		// A second after the third error, the password control page is visible with the error
		// panel and the reset button instead of the password entry.
		assertTrue(fragment(PasswordControlFragment.TAG).isVisible());
		assertTrue(host.view("ll_error").isShown());
		assertFalse(host.view("rl_remote_pwd").isShown());
		assertTrue(host.view("btn_reset_remote_pwd").isShown());
	}

	@Test
	public void shortcutsOpenTheScreensOfOtherAreas() throws Exception {
		// Each pair is a shortcut view id and the tag of the fragment it must add; a fresh login
		// per pair starts each one from the home tab.
		String[][] shortcuts = { { "btn_message", MessageCenterFragment.TAG }, { "rimv_head", MyInfoFragment.TAG },
				{ "ll_c_2", DrivingTrackFragment.TAG }, { "rl_maintain", MaintenanceRepairFragment.TAG },
				{ "rl_illegal_query", ViolateQueryFragment.TAG } };
		for (String[] shortcut : shortcuts) {
			logIn(null);
			host.tap(shortcut[0]);
			assertNotNull(shortcut[0], fragment(shortcut[1]));
		}
	}

	@Test
	public void customerServiceDialsAndOilGaugeShowsTheNearestStation() throws Exception {
		logIn(null);
		host.tap("btn_mphone");
		assertEquals("客服业务受理", host.text("title_text"));
		host.tap("rl_call_service");
		// The first intent sent out of the app is the phone call.
		Intent call = host.outside.get(0);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
		host.back();

		// the oil gauge: the nearest station of the last fix, as a list of one
		host.tap("rl_c2_2");
		// Before any location fix, the oil gauge shortcut shows the network toast.
		assertEquals("当前网络不给力", host.lastToast());
		host.locate(39.99, 116.48).tap("rl_c2_2");
		// The nearest station is saved as JSON under "mapOilJson" in "local_data" before the map
		// opens; decoding it gives a list of one.
		String json = RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0).getString("mapOilJson", "");
		List<OilStationBean> stations = JsonUtils.jsonToObject(json, ArrayList.class, OilStationBean.class);
		assertEquals(1, stations.size());
		assertEquals("望京加油站", stations.get(0).getName());
		assertNotNull(fragment(OilStationMapFragment.TAG));
	}
}
