/*
 * Checks the car-info screen reached from the More tab after login. Each field is edited on its
 * own sub-screen; its new value must show on the car-info screen and be stored in the host
 * server's login record, which MoreArea.loginOf reads back. The server's request log shows which
 * car updates were posted, so a refused save shows up as a missing update path. Checked colours
 * are read from the list adapter's beans through their select flags.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.pelberel.bean.CarColorBean;
import com.pelberel.host.LoggedInTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import vehicleportal.MoreArea;

/** Car info from the More tab: plate, colour and engine number. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoTest extends LoggedInTest {

	@Before
	public void openCarInfo() {
		host.tap("more_rd_btn").tap("rl_car_info");
	}

	private JSONObject serverLogin() throws Exception {
		return MoreArea.loginOf(host.server);
	}

	/**
	 * Joins the names of every selected colour bean in list order. One checked colour gives its
	 * name alone, two would run together, and none gives an empty string.
	 */
	private String checkedColours() {
		ListView list = (ListView) host.view("lv_car_color");
		String checked = "";
		for (int i = 0; i < list.getCount(); i++) {
			CarColorBean bean = (CarColorBean) list.getAdapter().getItem(i);
			checked += bean.isSelect() ? bean.getColorName() : "";
		}
		return checked;
	}

	@Test
	public void plateColourAndEngineChange() throws Exception {
		// Plate and engine editing share the btn_carnumber_save button id.
		host.tap("rl_car_number").type("et_nickname", "京B54321").tap("btn_carnumber_save");
		assertEquals("京B54321", host.text("tv_car_number"));
		host.tap("rl_car_color").row("lv_car_color", 4).tap("btn_car_color_save");
		assertEquals("红色", host.text("tv_car_color"));
		host.tap("rl_car_engine").type("et_engine", "E999").tap("btn_carnumber_save");
		assertEquals("E999", host.text("tv_car_engine"));
		// Each call reads the server's record afresh, so these assertions check what the three
		// saves left stored.
		assertEquals("京B54321", serverLogin().getString("carNum"));
		assertEquals("红色", serverLogin().getString("color"));
		assertEquals("E999", serverLogin().getString("engineNum"));
	}

	@Test
	public void emptyPlateIsRefused() {
		host.tap("rl_car_number").type("et_nickname", "").tap("btn_carnumber_save");
		assertEquals("车牌号不能为空", host.lastToast());
		// No recorded request may carry the car-update path, which shows the empty plate was
		// refused before anything was posted.
		for (Map<String, String> r : host.server.requests) {
			assertFalse("/tbox/updateCar".equals(r.get("path")));
		}
	}

	@Test
	public void storedColourIsTheOnlyOneCheckedAndIsKept() throws Exception {
		// Row 4 is saved first, so on reopening it must be the only colour checked.
		host.tap("rl_car_color").row("lv_car_color", 4).tap("btn_car_color_save");
		host.tap("rl_car_color");
		// the other-colour entry stands before red in the list
		assertEquals("红色", checkedColours());
		host.tap("btn_car_color_save");
		assertEquals("红色", host.text("tv_car_color"));
		// Two colour saves are expected: the first choice and the unchanged save after reopening.
		assertEquals(2, countColourSaves());
	}

	@Test
	public void otherColourTakesTheTypedNameAndKeepsItWhenReopened() throws Exception {
		// The test taps row 2 twice and then expects exactly one text watcher on its name field,
		// so selecting the row again must not add more watchers.
		host.tap("rl_car_color").row("lv_car_color", 2).row("lv_car_color", 2);
		EditText other = (EditText) ((ListView) host.view("lv_car_color")).getChildAt(2)
				.findViewById(com.pelberel.android.R.id.et_other_color);
		assertTrue(other.isShown());
		assertEquals(1, shadowOf(other).getWatchers().size());
		other.setText("香槟金");
		host.tap("btn_car_color_save");
		assertEquals("香槟金", host.text("tv_car_color"));
		assertEquals("香槟金", serverLogin().getString("color"));
		// Reopening must put the typed name back into the other-colour field, and saving again
		// must keep it both on screen and on the server.
		host.tap("rl_car_color");
		assertEquals("香槟金", host.text("et_other_color"));
		host.tap("btn_car_color_save");
		assertEquals("香槟金", host.text("tv_car_color"));
		assertEquals("香槟金", serverLogin().getString("color"));
	}

	/**
	 * Counts only car updates that carry a colour key, so plate and engine updates are left out of
	 * the count.
	 */
	private int countColourSaves() {
		int n = 0;
		for (Map<String, String> r : host.server.requests) {
			n += "/tbox/updateCar".equals(r.get("path")) && r.containsKey("color") ? 1 : 0;
		}
		return n;
	}
}
