/*
 * Walks the forgot-password flow from the login screen. setUp leaves the splash, opens the reset
 * screen and asks for a code for one phone number, and each test carries on from code entry.
 * Results are read from screen titles, toasts and the host server's request log; the resend test
 * also inspects the main looper's queue.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.StringBuilderPrinter;

import com.pelberel.host.HostTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

/** Forgot password: a code to the registered phone, a new password, then the login. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends HostTest {


	@Before
	public void setUp() throws Exception {
		// Every test starts with a code already requested for the same number, which the resend
		// test relies on when it clears the field.
		host.pastSplash();
		host.tap("txv_forget_pass");
		host.type("et_phonenum", "13812345678").tap("btn_verify");
	}

	@Test
	public void newPasswordLogsInAndTheOldOneIsRefused() {
		host.type("et_code", "246810").tap("btn_confirm");
		assertEquals("重置密码", host.text("title_text"));
		host.type("et_newpassword", "newpass1").type("et_re_newpassword", "newpass1").tap("btn_save");
		assertEquals("登录", host.text("title_text"));
		host.type("edt_user", "wangli").type("edt_pass", "drive2026").tap("btn_login");
		// The old password must now be refused, and the new one must log in.
		assertEquals("用户名或密码错误", host.lastToast());
		host.type("edt_pass", "newpass1").tap("btn_login");
		assertEquals("王力", host.text("txv_username"));
	}

	@Test
	public void wrongCodeStaysOnTheScreen() {
		host.type("et_code", "111111").tap("btn_confirm");
		assertEquals("验证码错误", host.lastToast());
		assertEquals("忘记密码", host.text("title_text"));
	}

	@Test
	public void resendAsksForAPasswordCodeAndOneCountdownRuns() {
		// Advances the main looper a full minute so the first countdown ends and the resend button
		// shows its plain label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新获取验证码", host.text("btn_re_verify"));
		// the code goes again to the number that was checked, whatever the field holds now
		host.type("et_phonenum", "").tap("btn_re_verify");
		Map<String, String> last = host.server.requests.get(host.server.requests.size() - 1);
		assertEquals("/tbox/getVerifyCodeForPassword", last.get("path"));
		assertEquals("13812345678", last.get("phoneNum"));
		// Dumps the main looper's queue and counts the CountdownHandler mentions. Splitting with
		// limit -1 keeps trailing empty parts, so one mention gives two parts and a count of 1.
		// Exactly one means the resend did not start a second countdown.
		StringBuilder queue = new StringBuilder();
		Looper.getMainLooper().dump(new StringBuilderPrinter(queue), "");
		assertEquals(1, queue.toString().split("CountdownHandler", -1).length - 1);
		// One second after the resend, the label is expected to read 58.
		host.wait(1000);
		assertEquals("重新获取验证码(58)", host.text("btn_re_verify"));
	}
}
