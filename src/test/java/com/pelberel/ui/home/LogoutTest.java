/*
 * Checks three ways the logged-in session ends: quitting from the More tab, a password change made
 * by requests sent outside the app, and backing out of the app. prefs() reads "local_data", and
 * the credential checks use "x" as the default, so a result of "" shows the value was written
 * empty rather than never written.
 */
package com.pelberel.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.pelberel.android.MainActivity;
import com.pelberel.android.SplashActivity;
import com.pelberel.host.LoggedInTest;
import com.pelberel.util.ListUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Leaving the account: log out, a password changed on another phone, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends LoggedInTest {

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0);
	}

	@Test
	public void quitForgetsTheUserAndTheNextStartShowsLogin() {
		host.tap("more_rd_btn").tap("btn_quit");
		assertEquals("登录", host.text("title_text"));
		assertEquals("", prefs().getString("username", "x"));
		assertEquals("", prefs().getString("password", "x"));
		// Two backs leave the app and pastSplash starts it again. With no stored user it stops at
		// login, and the login request count stays at one.
		host.back();
		host.back();
		host.pastSplash();
		assertEquals("登录", host.text("title_text"));
		assertEquals(1, host.server.requests.stream().filter(r -> "/tbox/login".equals(r.get("path"))).count());
	}

	@Test
	public void passwordChangedOnAnotherPhoneSendsTheUserToLogin() throws Exception {
		// Both calls go straight to the server, so the password the app has saved no longer
		// matches.
		host.elsewhere("/tbox/getVerifyCodeForPassword", "phoneNum=13812345678");
		host.elsewhere("/tbox/updatePasswordByPhone",
				"phoneNum=13812345678&verifycode=246810&password=" + ListUtil.encrypt("changed2026"));
		host.tap("share_rd_btn").tap("ll_friend_share");
		// The next tab load hits the stale session; the app shows the error, clears the saved
		// password and returns to login.
		assertEquals("用户名或密码错误", host.lastToast());
		assertEquals("登录", host.text("title_text"));
		assertEquals("", prefs().getString("password", "x"));
		host.type("edt_pass", "changed2026").tap("btn_login");
		assertTrue(host.view("share_rd_btn").isShown());
	}

	@Test
	public void secondBackLeavesNoScreenBehind() {
		MainActivity main = (MainActivity) host.activity;
		host.back();
		host.back();
		assertTrue(main.isFinishing());
		// After the second back, the MainActivity is finishing and the SplashActivity now shown is
		// finishing too.
		assertTrue(host.activity instanceof SplashActivity);
		assertTrue(host.activity.isFinishing());
	}
}
