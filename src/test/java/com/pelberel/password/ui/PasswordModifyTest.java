package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.pelberel.host.AppHost;
import com.pelberel.util.ListUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The login password changed from my info: its checks, the saved password, the next start. */
@RunWith(RobolectricTestRunner.class)
public class PasswordModifyTest {

	private AppHost host;

	@Before
	public void setUp() throws Exception {
		host = new AppHost(null);
		host.launch();
		host.wait(3500);
		host.settle();
		host.type("edt_user", "wangli").type("edt_pass", "drive2026").tap("btn_login");
		host.tap("more_rd_btn").tap("rl_personal_info").tap("ll_container6");
	}

	@After
	public void tearDown() {
		host.stop();
	}

	private void change(String old, String password, String again) {
		host.type("et_oldpassword", old).type("et_newpassword", password).type("et_re_newpassword", again).tap("btn_save");
	}

	@Test
	public void newPasswordIsSavedAndTheNextStartLogsInWithIt() {
		change("drive2026", "newpass2", "newpass2");
		assertEquals("修改成功", host.lastToast());
		assertEquals("个人信息", host.text("title_text"));
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0);
		assertEquals(ListUtil.encrypt("newpass2"), prefs.getString("password", ""));

		host.back();
		host.back();
		host.back();
		host.launch();
		host.wait(3500);
		host.settle();
		Map<String, String> last = null;
		for (Map<String, String> r : host.server.requests) {
			last = "/tbox/login".equals(r.get("path")) ? r : last;
		}
		assertEquals(ListUtil.encrypt("newpass2"), last.get("password"));
		assertEquals("王力", host.text("txv_username"));
	}

	@Test
	public void formChecksComeBeforeTheServerAndAWrongOldPasswordIsRefused() {
		String[][] cases = { { "", "newpass2", "newpass2", "当前密码不能为空" }, { "drive2026", "", "newpass2", "新密码不能为空" },
				{ "drive2026", "12345", "12345", "新密码应为6-12位" }, { "drive2026", "1234567890123", "x", "新密码应为6-12位" },
				{ "drive2026", "newpass2", "", "确认新密码不能为空" }, { "drive2026", "newpass2", "12345", "确认新密码应为6-12位" },
				{ "drive2026", "newpass2", "newpass3", "两次输入的密码不一致" },
				{ "wrongpass", "newpass2", "newpass2", "当前密码不正确" } };
		for (String[] c : cases) {
			change(c[0], c[1], c[2]);
			assertEquals(c[3], host.lastToast());
			assertEquals("修改密码", host.text("title_text"));
		}
		int sent = 0;
		for (Map<String, String> r : host.server.requests) {
			sent += "/tbox/updateUser".equals(r.get("path")) ? 1 : 0;
		}
		assertEquals(1, sent);
	}
}
