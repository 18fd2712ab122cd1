/*
 * Tests the login password change opened from personal info. The form checks raise toasts before
 * any server call. A success stores the new password encrypted in local_data, and the app's next
 * start logs in with it. change fills all three fields and saves in one step.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.pelberel.host.LoggedInTest;
import com.pelberel.util.ListUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login password changed from my info: its checks, the saved password, the next start. */
@RunWith(RobolectricTestRunner.class)
public class PasswordModifyTest extends LoggedInTest {

	@Before
	public void openPasswordChange() {
		// ll_container6 on the personal info screen opens the password change.
		host.tap("more_rd_btn").tap("rl_personal_info").tap("ll_container6");
	}

	/**
	 * Fills the current, new and repeated password, then taps save.
	 */
	private void change(String old, String password, String again) {
		host.type("et_oldpassword", old).type("et_newpassword", password).type("et_re_newpassword", again).tap("btn_save");
	}

	@Test
	public void newPasswordIsSavedAndTheNextStartLogsInWithIt() {
		change("drive2026", "newpass2", "newpass2");
		assertEquals("修改成功", host.lastToast());
		assertEquals("个人信息", host.text("title_text"));
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0);
		// The saved password is the ListUtil.encrypt form, the same form the login request sends.
		assertEquals(ListUtil.encrypt("newpass2"), prefs.getString("password", ""));

		// Three backs leave the app, and pastSplash starts it again.
		host.back();
		host.back();
		host.back();
		host.pastSplash();
		// The login at start-up sends the new password, and the user's name shows.
		assertEquals(ListUtil.encrypt("newpass2"), host.lastPosted("/tbox/login").get("password"));
		assertEquals("王力", host.text("txv_username"));
	}

	@Test
	public void formChecksComeBeforeTheServerAndAWrongOldPasswordIsRefused() {
		// Each row holds the current, new and repeated password and the expected toast. "12345"
		// has 5 characters and "1234567890123" has 13, so both fall outside the 6 to 12 range.
		String[][] cases = { { "", "newpass2", "newpass2", "当前密码不能为空" }, { "drive2026", "", "newpass2", "新密码不能为空" },
				{ "drive2026", "12345", "12345", "新密码应为6-12位" }, { "drive2026", "1234567890123", "x", "新密码应为6-12位" },
				{ "drive2026", "newpass2", "", "确认新密码不能为空" }, { "drive2026", "newpass2", "12345", "确认新密码应为6-12位" },
				{ "drive2026", "newpass2", "newpass3", "两次输入的密码不一致" },
				{ "wrongpass", "newpass2", "newpass2", "当前密码不正确" } };
		for (String[] c : cases) {
			change(c[0], c[1], c[2]);
			assertEquals(c[3], host.lastToast());
			// After every failure the screen stays on the password change.
			assertEquals("修改密码", host.text("title_text"));
		}
		// Only the last case passes the form checks, so exactly one /tbox/updateUser request is
		// made, and the server refuses the wrong current password.
		assertEquals(1, host.posted("/tbox/updateUser").size());
	}
}
