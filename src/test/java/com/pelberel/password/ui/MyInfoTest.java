/*
 * Tests the personal info screen opened from the More tab: changing the nickname, sex and avatar,
 * and changing the phone number through a texted code. Each change is checked on screen, then on
 * the login record that MoreArea.loginOf reads from host.server, and where shown on the activity's
 * login bean.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.pelberel.android.MainActivity;
import com.pelberel.host.LoggedInTest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vehicleportal.MoreArea;

/** My info from the More tab: nickname, sex, avatar and the phone number change. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest extends LoggedInTest {

	@Before
	public void openMyInfo() {
		// Every test starts on the personal info screen, reached through the More tab.
		host.tap("more_rd_btn").tap("rl_personal_info");
	}

	private JSONObject serverLogin() throws Exception {
		// Reads the user's record as the test server holds it now, so every call sees the latest
		// saved change.
		return MoreArea.loginOf(host.server);
	}

	@Test
	public void nicknameSexAndAvatarChange() throws Exception {
		assertEquals("王力", host.text("txv_nickname"));
		// ll_container2 opens the nickname editor. Saving updates both the screen and the server
		// record.
		host.tap("ll_container2").type("et_nickname", "小王").tap("btn_nickname_save");
		assertEquals("小王", host.text("txv_nickname"));
		assertEquals("小王", serverLogin().getString("nickname"));

		assertEquals("女", host.text("txv_sex"));
		host.tap("ll_container3").tap("txv_male");
		assertEquals("男", host.text("txv_sex"));
		// Choosing male stores sex "0" on the server and in the activity's login bean.
		assertEquals("0", serverLogin().getString("sex"));
		assertEquals("0", ((MainActivity) host.activity).getLoginBean().getSex());

		host.tap("rimv_head");
		assertEquals("请选取头像", host.lastToast());
		// Feeds the picker a picture file from the app's own resources, as if the user had chosen
		// it.
		host.picture("src/main/res/drawable/ad_m5.png");
		assertEquals("上传头像成功", host.lastToast());
		assertNotNull(((ImageView) host.view("rimv_head")).getDrawable());
		assertTrue(serverLogin().getString("img").startsWith("http://"));
		assertEquals(serverLogin().getString("img"), ((MainActivity) host.activity).getLoginBean().getImg());
	}

	@Test
	public void homeAvatarOpensMyInfoToo() {
		// Goes back to the tabs and opens the same screen from the avatar on the home tab.
		host.back().tap("home_rd_btn").tap("rimv_head");
		assertEquals("个人信息", host.text("title_text"));
		assertEquals("13812345678", host.text("txv_mobile"));
	}

	@Test
	public void emptyNicknameIsRefused() {
		host.tap("ll_container2").type("et_nickname", "").tap("btn_nickname_save");
		assertEquals("昵称不能为空", host.lastToast());
		// An empty nickname is refused with a toast before any /tbox/updateUser request is made.
		assertEquals(0, host.posted("/tbox/updateUser").size());
	}

	@Test
	public void phoneChangesOnlyWithTheTextedCode() throws Exception {
		host.tap("ll_container7");
		// "1391234" has seven digits, so it fails the phone number check and no code is sent.
		host.type("et_phonenumber_modify", "1391234").tap("btn_verify_code");
		assertEquals("请输入正确的手机号", host.lastToast());
		host.type("et_phonenumber_modify", "13911112222").tap("btn_verify_code");
		assertTrue(host.view("ll_reverify").isShown());
		// Reads the code the test server sent to the new number, so the test never hard-codes it.
		String code = MoreArea.codeSentTo(host.server, "13911112222");

		// Picks a code sure to differ from the one sent: 654321 when the sent code is 123456,
		// otherwise 123456.
		host.type("et_code", code.equals("123456") ? "654321" : "123456").tap("btn_confirm");
		assertEquals("验证码错误", host.lastToast());
		// A wrong code leaves the server's number unchanged.
		assertEquals("13812345678", serverLogin().getString("phoneNum"));

		host.type("et_code", code).tap("btn_confirm");
		assertEquals("13911112222", host.text("txv_mobile"));
		assertEquals("13911112222", serverLogin().getString("phoneNum"));
	}
}
