package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelberel.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding Sina and Renren accounts through the sign-in service. */
@RunWith(RobolectricTestRunner.class)
public class OtherAccountTest {

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null);
		host.launch();
		host.wait(3500);
		host.settle();
		host.type("edt_user", "wangli").type("edt_pass", "drive2026").tap("btn_login");
		host.tap("more_rd_btn").tap("rl_other_account");
	}

	@After
	public void tearDown() {
		System.clearProperty("umeng.auth.uid");
		System.clearProperty("umeng.auth.screen_name");
		host.stop();
	}

	private String kept(String type) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("sso_data", 0).getString(type, "");
	}

	@Test
	public void boundNamesShowAndAreKept() {
		System.setProperty("umeng.auth.uid", "20001");
		System.setProperty("umeng.auth.screen_name", "小王的微博");
		host.tap("rl_bind_sina");
		assertEquals("已绑定", host.text("tv_bind_status"));
		assertEquals("小王的微博", host.text("tv_bind_name"));
		System.setProperty("umeng.auth.screen_name", "王力人人");
		host.tap("rl_bind_rr");
		assertEquals("王力人人", host.text("tv_bind_rr_name"));

		host.back().tap("rl_other_account");
		assertEquals("小王的微博", host.text("tv_bind_name"));
		assertEquals("已绑定", host.text("tv_bind_rr_status"));
		assertEquals("小王的微博", kept("sina"));
		assertEquals("王力人人", kept("renern"));
	}

	@Test
	public void cancelledBindLeavesTheRowUnbound() {
		host.tap("rl_bind_sina");
		assertEquals("您已取消授权", host.lastToast());
		assertEquals("未绑定", host.text("tv_bind_status"));
		assertFalse(host.view("tv_bind_name").isShown());
		assertEquals("", kept("sina"));
	}
}
