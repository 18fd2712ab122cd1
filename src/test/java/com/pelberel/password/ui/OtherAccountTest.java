/*
 * Tests binding Sina and Renren accounts from the More tab. The sign-in answer comes from the
 * umeng.auth.uid and umeng.auth.screen_name system properties. Bound names are shown on screen and
 * kept in the sso_data shared preferences under one key per service.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelberel.host.LoggedInTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding Sina and Renren accounts through the sign-in service. */
@RunWith(RobolectricTestRunner.class)
public class OtherAccountTest extends LoggedInTest {

	@Before
	public void openOtherAccounts() {
		host.tap("more_rd_btn").tap("rl_other_account");
	}

	/** Runs before the base class stops the host. */
	@After
	public void clearSignInAnswers() {
		// System properties outlive the test, so they are cleared here. Otherwise the next test's
		// bind would find an answer and would not be cancelled.
		System.clearProperty("umeng.auth.uid");
		System.clearProperty("umeng.auth.screen_name");
	}

	private String kept(String type) {
		// Returns "" when the service has no kept name.
		return RuntimeEnvironment.getApplication().getSharedPreferences("sso_data", 0).getString(type, "");
	}

	@Test
	public void boundNamesShowAndAreKept() {
		// Both properties are set before the tap, so the sign-in reads them as the user's answer.
		System.setProperty("umeng.auth.uid", "20001");
		System.setProperty("umeng.auth.screen_name", "小王的微博");
		host.tap("rl_bind_sina");
		assertEquals("已绑定", host.text("tv_bind_status"));
		assertEquals("小王的微博", host.text("tv_bind_name"));
		// Only the screen name changes, and the uid stays 20001 for the Renren bind.
		System.setProperty("umeng.auth.screen_name", "王力人人");
		host.tap("rl_bind_rr");
		assertEquals("王力人人", host.text("tv_bind_rr_name"));

		// Reopening the screen shows the names again, read back from what was kept.
		host.back().tap("rl_other_account");
		assertEquals("小王的微博", host.text("tv_bind_name"));
		assertEquals("已绑定", host.text("tv_bind_rr_status"));
		assertEquals("小王的微博", kept("sina"));
		// "renern" is the key under which the Renren name is kept.
		assertEquals("王力人人", kept("renern"));
	}

	@Test
	public void cancelledBindLeavesTheRowUnbound() {
		// No properties are set, so the sign-in yields no answer and the bind counts as cancelled.
		host.tap("rl_bind_sina");
		assertEquals("您已取消授权", host.lastToast());
		assertEquals("未绑定", host.text("tv_bind_status"));
		assertFalse(host.view("tv_bind_name").isShown());
		assertEquals("", kept("sina"));
	}
}
