/*
 * Tests registration from the login screen. The car is verified by VIN and engine number, then the
 * phone by a texted code, then the account is created. The new account reaches the tabs and can
 * log in again after quitting. Invalid input is refused by toasts, and the server is asked only
 * once the form checks pass.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelberel.host.HostTest;
import com.pelberel.util.ListUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Registration: the car, the phone and its code, the account; the new account logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends HostTest {


	@Before
	public void setUp() throws Exception {
		// Every test starts on the registration screen, past the splash screen.
		host.pastSplash();
		host.tap("btn_2Register");
	}

	/**
	 * The VIN is typed in lower case, and the request sends it upper case.
	 */
	private void verifyCar() {
		host.type("edt_vin", "lfv2a21k8c3098765").type("edt_engine", "E778899").tap("btn_verify");
	}

	@Test
	public void registerOpensTheTabsAndTheNewAccountLogsIn() {
		verifyCar();
		host.type("et_phonenum", "13911112222").tap("btn_verify");
		assertTrue(host.view("btn_re_verify").isShown());
		host.type("et_code", "246810").tap("btn_confirm");
		host.tap("tv_user_protocol");
		assertEquals("用户协议", host.text("title_text"));
		host.back();
		host.type("et_username", "zhaomin").type("et_password", "mima2026").tap("btn_register");
		Map<String, String> sent = host.lastPosted("/tbox/register");
		// The password goes out as its ListUtil.encrypt form, and the VIN as frameNum in upper
		// case.
		assertEquals(ListUtil.encrypt("mima2026"), sent.get("password"));
		assertEquals("LFV2A21K8C3098765", sent.get("frameNum"));
		assertEquals("13911112222", sent.get("phoneNum"));
		assertEquals("zhaomin", host.text("txv_username"));

		// Quitting from the More tab, then logging in with the new name and password, shows the
		// same user.
		host.tap("more_rd_btn").tap("btn_quit");
		host.type("edt_user", "zhaomin").type("edt_pass", "mima2026").tap("btn_login");
		assertEquals("zhaomin", host.text("txv_username"));
	}

	@Test
	public void verifyCarChecksItsFieldsThenAsksTheServer() {
		// Each row holds the VIN, the engine number and the expected toast. The 16-character VIN
		// fails the length check, the blank engine number counts as empty, and the last row passes
		// the form but the server refuses it.
		String[][] cases = { { "", "E778899", "VIN码不能为空" }, { "LFV2A21K8C309876中", "E778899", "VIN码不能包含中文" },
				{ "LFV2A21K8C309876", "E778899", "VIN码应为17位" }, { "LFV2A21K8C3098765", " ", "发动机号不能为空" },
				{ "LFV2A21K8C3098765", "E77中", "发动机号不能包含中文" },
				{ "LFV2A21K8C3000000", "E778899", "VIN码或发动机号不正确" } };
		for (String[] c : cases) {
			host.type("edt_vin", c[0]).type("edt_engine", c[1]).tap("btn_verify");
			assertEquals(c[2], host.lastToast());
			assertEquals("账户注册", host.text("title_text"));
		}
		// Only the last case reaches /tbox/checkVinAndFNum.
		assertEquals(1, host.posted("/tbox/checkVinAndFNum").size());
	}

	@Test
	public void verifyPhoneRefusesARegisteredPhoneAndAWrongCode() {
		verifyCar();
		// 13812345678 is the number of the test's existing account, so the server refuses it.
		host.type("et_phonenum", "13812345678").tap("btn_verify");
		assertEquals("该手机号已注册", host.lastToast());
		host.type("et_phonenum", "13911112222").tap("btn_verify");
		host.type("et_code", "111111").tap("btn_confirm");
		assertEquals("验证码错误", host.lastToast());
		// After a wrong code the code field stays, so the user can retry.
		assertTrue(host.view("et_code").isShown());
	}
}
