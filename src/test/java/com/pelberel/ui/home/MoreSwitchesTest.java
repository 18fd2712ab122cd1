/*
 * Tests the More tab's switches. The three reminder check boxes are saved on the server through
 * "/tbox/updateUser". The auto-login and track-recording boxes are kept in the "local_data"
 * preferences, and track recording is also kept on the server. reminders() joins the server's
 * maintenance, car and violation flags into one string such as "101", so each step's expected
 * value shows which single flag changed.
 */
package com.pelberel.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.pelberel.host.LoggedInTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import vehicleportal.MoreArea;

/** The switches of the More tab: message reminders, auto-login and track recording. */
@RunWith(RobolectricTestRunner.class)
public class MoreSwitchesTest extends LoggedInTest {

	@Before
	public void openMoreTab() {
		host.tap("more_rd_btn");
	}

	private String reminders() throws Exception {
		JSONObject login = MoreArea.loginOf(host.server);
		return login.getString("maintenanceRemind") + login.getString("carRemind")
				+ login.getString("violateRegulationsRemind");
	}

	@Test
	public void eachReminderBoxSavesItsOwnSettingOnLeaving() throws Exception {
		assertEquals("101", reminders());
		// Starting from 101: ckb_illegal_toggel turns carRemind on (111), ckb_pop_toggel turns
		// violateRegulationsRemind off (110), and ckb_maintain_toggel turns maintenanceRemind off
		// (010).
		String[][] steps = { { "ckb_illegal_toggel", "carRemind", "111" },
				{ "ckb_pop_toggel", "violateRegulationsRemind", "110" },
				{ "ckb_maintain_toggel", "maintenanceRemind", "010" } };
		for (String[] step : steps) {
			// The change is sent only when leaving with back, which the checks after this line
			// rely on.
			host.tap("rl_message_remind").tap(step[0]).back();
			assertEquals(step[2], reminders());
			Map<String, String> sent = host.lastPosted("/tbox/updateUser");
			assertTrue(sent.containsKey(step[1]));
			// Only one key beyond the five fixed ones, so each update sends the changed reminder
			// alone.
			assertEquals(1, sent.keySet().size() - 5); // path, token, app_type, client_version, client_type
		}
		host.tap("rl_message_remind");
		// Reopening shows the saved state: maintenance off, car reminder on.
		assertFalse(((android.widget.CheckBox) host.view("ckb_maintain_toggel")).isChecked());
		assertTrue(((android.widget.CheckBox) host.view("ckb_illegal_toggel")).isChecked());
	}

	@Test
	public void autoLoginAndTrackSwitchesAreKept() throws Exception {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0);
		assertTrue(((android.widget.CheckBox) host.view("cb_autologin")).isChecked());
		host.tap("cb_autologin");
		// Read with false as the default, so true shows the preference was written.
		assertTrue(prefs.getBoolean("auto_login", false));

		assertTrue(((android.widget.CheckBox) host.view("cb_runtrack")).isChecked());
		host.tap("cb_runtrack");
		// Unchecking tracking posts "on" as "0", updates the server's login record and stores
		// driving_track as false, which is read with true as the default so false shows a write.
		assertEquals("0", host.lastPosted("/tbox/trackRecordSwitch").get("on"));
		assertEquals("0", MoreArea.loginOf(host.server).getString("trackRecordSwitch"));
		assertFalse(prefs.getBoolean("driving_track", true));
	}
}
