/*
 * Sends push broadcasts and share calls into a logged-in app and checks where they lead. After
 * each push, AppHost taps the notification it posted, then 3.5 seconds of app time pass. Intents
 * aimed at other apps collect in host.outside. The umeng.share.status system property sets what
 * the share platform answers, and it is cleared after each test so it cannot carry into the next.
 */
package com.pelberel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.pelberel.android.MainActivity;
import com.pelberel.host.LoggedInTest;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push messages as the push service delivers them, and shares to other platforms. */
@RunWith(RobolectricTestRunner.class)
public class OutsideEntriesTest extends LoggedInTest {

	@After
	public void clearShareOutcome() {
		System.clearProperty("umeng.share.status");
	}

	@Test
	public void navigationPushOpensTheAppAndAMapForThePlace() {
		host.push("{\"type\":\"3\",\"title\":\"导航\",\"text\":\"去国贸\",\"latitude\":\"39.909\","
				+ "\"longitude\":\"116.459\",\"address\":\"国贸\"}");
		host.wait(3500);
		host.settle();
		assertTrue(host.activity instanceof MainActivity);
		assertEquals(1, host.outside.size());
		// The map intent's data ends with latitude, longitude and the address in parentheses; the
		// actual string is passed as the failure message.
		assertTrue(host.outside.get(0).getDataString(), host.outside.get(0).getDataString().endsWith("q=39.909,116.459(国贸)"));
	}

	@Test
	public void messagePushOpensTheMessageCentre() {
		host.push("{\"type\":\"1\",\"title\":\"违章提醒\",\"text\":\"您有一条新的违章\"}");
		host.wait(3500);
		host.settle();
		// The title carries the message count in parentheses.
		assertEquals("消息中心(2)", host.text("title_text"));
	}

	@Test
	public void pushOfAnUnknownTypePostsNoNotification() {
		MainActivity main = (MainActivity) host.activity;
		host.push("{\"type\":\"7\",\"title\":\"?\",\"text\":\"?\"}");
		NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// Slot 0 stays empty and the current activity is unchanged, so the unknown type neither
		// notified nor opened anything.
		assertNull(shadowOf(manager).getNotification(0));
		assertSame(main, host.activity);
	}

	@Test
	public void shareShowsWhatThePlatformAnswered() {
		MainActivity main = (MainActivity) host.activity;
		main.shareWithImage("今天的行程", null, SHARE_MEDIA.SINA);
		host.settle();
		// With the property unset the share reports failure; setting it to 200 turns the second
		// share, to two platforms, into success.
		assertEquals("分享失败", host.lastToast());
		System.setProperty("umeng.share.status", "200");
		main.shareWithImage("今天的行程", null, SHARE_MEDIA.SINA, SHARE_MEDIA.RENREN);
		host.settle();
		assertEquals("分享成功", host.lastToast());
	}
}
