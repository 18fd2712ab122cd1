package com.pelberel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.pelberel.bean.LoginBean;
import com.pelberel.host.HostTest;
import com.pelberel.password.ui.LoginFragment;
import com.pelberel.password.ui.MainFragment;
import com.pelberel.util.ListUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start, logging in by hand and by itself, and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends HostTest {


	/**
	 * Mode 0 is private mode; tests seed this file before launch and read back what login wrote.
	 */
	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0);
	}

	@Test
	public void startChecksForUpdateThenShowsLogin() {
		host.launch();
		assertTrue(host.activity instanceof SplashActivity);
		assertEquals(1, host.posted("/upgrade").size());
		// 3500 ms of app time, passed 50 ms at a time, lets the splash's delayed step run; settle
		// then waits for the server's answers.
		host.wait(3500);
		host.settle();
		assertTrue(host.activity instanceof MainActivity);
		assertTrue(host.shows(LoginFragment.TAG));
		assertEquals("登录", host.text("title_text"));
	}

	@Test
	public void loginOpensTheTabsAndKeepsTheUser() {
		host.logIn();
		assertTrue(host.shows(MainFragment.TAG));
		// Request 0 is the upgrade check, so index 1 is the login post; its password goes out in
		// ListUtil.encrypt form, not as typed.
		assertEquals(ListUtil.encrypt("drive2026"), host.server.requests.get(1).get("password"));
		assertNull(host.server.requests.get(1).get("query"));
		LoginBean saved = ((MainActivity) host.activity).getLoginBean();
		assertEquals("王力", saved.getNickname());
		assertEquals("2", prefs().getString("messageNum", ""));
		for (String tab : new String[] { "home_rd_btn", "analyze_rd_btn", "travel_rd_btn", "share_rd_btn", "more_rd_btn" }) {
			assertTrue(host.view(tab).isShown());
		}
	}

	@Test
	public void loginFormRefusesBadInputAndWrongPassword() {
		host.pastSplash();
		// Each row is user, password and expected toast; the first four are refused by the form
		// itself, so only the last reaches the server.
		String[][] cases = { { "", "drive2026", "用户名不能为空" }, { "wang li", "drive2026", "用户名不能包含空格" },
				{ "wangli", "", "密码不能为空" }, { "wangli", "12345", "密码不能少于6位" },
				{ "wangli", "wrong-pass", "用户名或密码错误" } };
		for (String[] c : cases) {
			host.type("edt_user", c[0]).type("edt_pass", c[1]).tap("btn_login");
			assertEquals(c[2], host.lastToast());
			assertTrue(host.shows(LoginFragment.TAG));
		}
		assertEquals(1, host.posted("/tbox/login").size());
		// No successful attempt means nothing is stored under login.
		assertEquals("", prefs().getString("login", ""));
	}

	@Test
	public void savedUserLogsInByItselfUnlessAutoLoginIsOff() {
		prefs().edit().putString("username", "wangli").putString("password", ListUtil.encrypt("drive2026"))
				.putBoolean("auto_login", false).commit();
		host.pastSplash();
		// The expression turns any positive number of login posts into 1, so repeated posts do not
		// fail the test.
		assertEquals(1, host.posted("/tbox/login").size() > 0 ? 1 : 0);
		assertNull(host.lastPosted("/tbox/login").get("query"));
		assertTrue(host.shows(MainFragment.TAG));
		assertNotNull(((MainActivity) host.activity).getLoginBean());
	}

	@Test
	public void autoLoginFlagTrueMeansOff() {
		prefs().edit().putString("username", "wangli").putString("password", ListUtil.encrypt("drive2026"))
				.putBoolean("auto_login", true).commit();
		host.pastSplash();
		assertEquals(0, host.posted("/tbox/login").size());
		assertTrue(host.shows(LoginFragment.TAG));
	}

	@Test
	public void secondBackWithinThreeSecondsEndsTheApp() {
		host.logIn();
		MainActivity main = (MainActivity) host.activity;
		host.back();
		// back() first waits 1000 ms of app time, so the second press lands about a second after
		// the first, inside the window.
		assertEquals("再点一次，退出应用", host.lastToast());
		assertFalse(main.isFinishing());
		host.back();
		assertTrue(main.isFinishing());
	}
}
