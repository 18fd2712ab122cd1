/*
 * Feeds raw answer strings straight into LoginFragment.handleResponse once the host is past the
 * splash screen, and checks where each answer goes. The anonymous handler writes the last success
 * data or failure message into handled, so a test can tell whether the handler ran at all. When no
 * handler is passed, the toast and the login fragment's state show which path was taken. setUp has
 * to run first, because login is found by its tag in the running activity's fragment manager.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelberel.android.MainActivity;
import com.pelberel.host.HostTest;
import com.pelberel.ui.network.ResponseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** BaseFragment's answer dispatch, through the login screen of the running app. */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest extends HostTest {

	/**
	 * The toast that every unusable answer is expected to raise; compared with host.lastToast().
	 */
	private static final String BAD_NETWORK = "当前网络状况较差，请稍后再试";
	private LoginFragment login;
	/**
	 * Stays null until the handler runs, so the unusable-answer test can show the handler was
	 * never called.
	 */
	private String handled;

	private final ResponseHandler handler = new ResponseHandler() {
		public void onSuccess(Map<String, String> body) {
			handled = "success " + body.get("data");
		}

		public void onFailure(Map<String, String> body) {
			handled = "failure " + body.get("message");
		}
	};

	@Before
	public void setUp() throws Exception {
		host.pastSplash();
		login = (LoginFragment) ((MainActivity) host.activity).getSupportFragmentManager()
				.findFragmentByTag(LoginFragment.TAG);
	}

	@Test
	public void emptyOrUnparsableAnswerOnlyTellsOfTheNetwork() {
		// Covers an empty body, null and a non-JSON page. The toast is reset before each case, so
		// a toast left over from an earlier case cannot satisfy the assertion.
		for (String json : new String[] { "", null, "<html>busy</html>" }) {
			ShadowToast.reset();
			login.handleResponse(json, handler);
			assertEquals(BAD_NETWORK, host.lastToast());
		}
		assertNull(handled);
	}

	@Test
	public void resultZeroGoesToTheHandlerOrTheFragment() {
		login.handleResponse("{\"result\":\"0\",\"data\":\"x\"}", handler);
		assertEquals("success x", handled);

		// no handler: the fragment's own success hook, here the login screen's
		login.handleResponse("{\"result\":\"0\",\"data\":{\"id\":\"7\",\"nickname\":\"N\"}}", null);
		// Once settled, a successful login with no handler is expected to take the login screen
		// away and store the returned nickname on the activity.
		host.settle();
		assertTrue(login.isRemoving() || !login.isAdded());
		assertEquals("N", ((MainActivity) host.activity).getLoginBean().getNickname());
	}

	@Test
	public void failureGoesToTheHandlerOrShowsTheServersMessage() {
		login.handleResponse("{\"result\":\"1\",\"message\":\"m1\"}", handler);
		assertEquals("failure m1", handled);

		// A result other than 0 with no handler is expected to toast the server's own message and
		// leave the login screen in place.
		login.handleResponse("{\"result\":\"2\",\"message\":\"服务器忙\"}", null);
		assertEquals("服务器忙", host.lastToast());
		assertTrue(login.isAdded());
	}
}
