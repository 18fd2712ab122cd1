/*
 * Tests remote control and its four-digit control password. The password is set by typing it
 * twice, confirmed before each command, and reset after the login password is checked. The first
 * tap on rl_control shows an introduction once per user, tracked by the controlfirst string in
 * local_data, where each user name ends with "$". Each test builds its own AppHost, since the
 * login data differs, and host.settle lets pending work finish before the checks.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.pelberel.android.MainActivity;
import com.pelberel.android.R;
import com.pelberel.host.AppHost;
import com.pelberel.ui.home.HomeViewTest;
import com.pelberel.util.ListUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The remote control screen, the control password (set, confirm, reset) and the first-use decision. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	/**
	 * Returns the drawable resource behind the n-th digit box, which shows whether that box is
	 * filled.
	 */
	private int digit(int n) {
		ImageView image = (ImageView) host.view("iv_pwd_control_" + n);
		return shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void remoteControlScreenUnlocksAndWaitsForTheCar() throws Exception {
		// The login data says a control password exists, 1234 in encrypted form.
		host = new AppHost(HomeViewTest.data("remoteCtlPwd", "1", "ctrlPwd", ListUtil.encrypt("1234"))).logIn();
		// Marks the user as past the introduction, so rl_control opens the control screen
		// directly.
		RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0).edit()
				.putString("controlfirst", "wangli$").commit();
		host.tap("rl_control");
		assertTrue(host.shows(RemoteControlFragment.TAG));
		host.tap("btn_control_open").type("et_input", "1234");
		host.settle();
		assertTrue(host.shows(RemoteControlFragment.TAG));
		// Unlocking posts command type 18 with the encrypted password.
		assertEquals("18", host.posted("/tbox/ctrl").get(0).get("type"));
		assertEquals(ListUtil.encrypt("1234"), host.posted("/tbox/ctrl").get(0).get("pwd"));
		host.wait(2000);
		assertEquals("开锁成功,40秒后车锁将自动关闭", host.text("tv_control_tip"));
		// Two seconds into the 40-second unlock the countdown reads 38.
		assertEquals("38", host.text("tv_open_time"));
		host.tap("btn_control_close");
		// A second command during the unlock is refused with the 3-minute wait toast.
		assertEquals("本次控制完成后,需等待3分钟才可进行下一次操作,请稍作休息后再试吧：）", host.lastToast());

		// the countdown runs out: the car is asked with the key of the unlock
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
		host.settle();
		// Exactly one status request follows the countdown, and it carries the key K1.
		assertEquals(1, host.posted("/tbox/ctrlStatus").size());
		assertEquals("K1", host.posted("/tbox/ctrlStatus").get(0).get("key"));
		assertEquals("车门已自动落锁", host.lastToast());
		assertFalse(host.view("ll_open_time").isShown());

		host.wait(2000);
		// Locking with the password then succeeds and shows "车门已锁".
		host.tap("btn_control_close").type("et_input", "1234");
		host.settle();
		assertEquals("车门已锁", host.text("tv_control_tip"));
	}

	@Test
	public void settingTheControlPasswordTakesFourDigitsTwice() throws Exception {
		host = new AppHost(null).logIn();
		// With no control password, btn_kaisuo opens the password setting first.
		host.tap("btn_kaisuo");
		assertEquals("控制密码设置", host.text("title_text"));
		host.type("et_input", "123");
		assertTrue(host.shows(PasswordControlFragment.TAG));
		// After three digits the fourth box is still empty and the screen does not move on.
		assertEquals(R.drawable.imv_pwd_control_bg_f, digit(3));
		assertEquals(R.drawable.imv_pwd_control_bg, digit(4));
		host.type("et_input", "1234");
		// Four digits move to ControlState, which asks for the password again.
		assertTrue(host.shows(ControlState.TAG));

		// A different second entry shows the mismatch tip, clears the field a second later and
		// sends nothing.
		host.type("et_input", "4321");
		assertEquals("对不起,两次密码输入不一致,请重新输入!", host.text("tv_pwd_control_tip"));
		host.wait(1000);
		assertEquals("", host.text("et_input"));
		assertTrue(host.posted("/tbox/setCtrlPwd").isEmpty());

		host.type("et_input", "1234");
		host.settle();
		// A matching entry posts the encrypted password as value.
		assertEquals(ListUtil.encrypt("1234"), host.posted("/tbox/setCtrlPwd").get(0).get("value"));
		assertTrue(host.view("ll_success").isShown());
		host.tap("btn_confirm");
		assertTrue(host.shows(MainFragment.TAG));
		// After success the login bean marks the control password as set, and the next command
		// asks for it.
		assertEquals("1", ((MainActivity) host.activity).getLoginBean().getRemoteCtlPwd());

		// the new password commands the car
		host.tap("btn_control_mingdi");
		assertEquals("输入控制密码", host.text("title_text"));
		host.type("et_input", "1234");
		host.settle();
		assertEquals("爱车正在鸣笛闪灯", host.lastToast());
	}

	@Test
	public void resetNeedsTheLoginPassword() throws Exception {
		host = new AppHost(HomeViewTest.data("remoteCtlPwd", "1", "ctrlPwd", ListUtil.encrypt("1234"))).logIn();
		// Reset is reached from the lock command's password screen.
		host.tap("btn_guansuo").tap("btn_reset_remote_pwd");
		assertEquals("重置控制密码", host.text("title_text"));
		host.tap("btn_confirm");
		assertEquals("密码不能为空", host.lastToast());
		// drive2025 is the wrong login password. It is still sent to /tbox/checkLoginPwd,
		// encrypted, and refused.
		host.type("et_loginpwd", "drive2025").tap("btn_confirm");
		assertEquals("登录密码输入错误,请您输入正确的登录密码!", host.text("tv_tip"));
		assertEquals(ListUtil.encrypt("drive2025"), host.posted("/tbox/checkLoginPwd").get(0).get("value"));

		host.type("et_loginpwd", "drive2026").tap("btn_confirm");
		assertEquals("控制密码设置", host.text("title_text"));
		// The new password is typed twice, once for each entry.
		host.type("et_input", "5678").type("et_input", "5678");
		host.settle();
		host.tap("btn_confirm");
		assertEquals(ListUtil.encrypt("5678"), host.posted("/tbox/setCtrlPwd").get(0).get("value"));
		// Locking now takes the new password 5678.
		host.tap("btn_guansuo").type("et_input", "5678");
		host.settle();
		assertEquals("车门已锁", host.lastToast());
	}

	@Test
	public void firstUseOfRemoteControlShowsTheIntroductionOncePerUser() throws Exception {
		// another user whose name holds this one's is no first use of this one
		RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0).edit()
				.putString("controlfirst", "wangli2$").commit();
		// The host is built after controlfirst is set, so the app reads "wangli2$" from the start.
		host = new AppHost(null).logIn();
		host.tap("rl_control");
		assertTrue(host.shows(ControlSetupPage.TAG));
		// The marker "wangli$" is appended to the other user's, so the next visit skips the
		// introduction.
		assertEquals("wangli2$wangli$", RuntimeEnvironment.getApplication().getSharedPreferences("local_data", 0)
				.getString("controlfirst", ""));
		host.tap("btn_see");
		assertTrue(host.shows(RemoteControlFragment.TAG));
		host.back().back();
		host.tap("rl_control");
		// The second visit goes straight to the control screen, which offers tv_use_help.
		assertTrue(host.shows(RemoteControlFragment.TAG));
		assertNotNull(host.view("tv_use_help"));
	}
}
