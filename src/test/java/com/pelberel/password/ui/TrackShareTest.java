/*
 * Exercises the share panel of a day's driving track under Robolectric. Each test starts from the
 * panel that setUp opens, with every place geocoded to one address, then taps a platform button
 * and checks the toast or the share form. The system properties "umeng.share.status",
 * "wechat.installed" and "wechat.resp.errcode" steer how the platform calls answer, and the
 * "sso_data" preferences hold bound accounts. tearDown clears the properties before stopping the
 * host so one test's answers do not carry into the next.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelberel.host.AppHost;
import com.pelberel.host.HostGeocoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Sharing a day's track: to Sina and Renren through Umeng, to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class TrackShareTest {

	private AppHost host;

	@Before
	public void openYesterdaysTrack() throws Exception {
		// No data file is passed, so the host opens with its default data.
		host = TravelChartFragmentTest.openFromAnalysisTab(null, "rl_driving_track");
		// This is set before the track opens, so the start and end labels both read this address,
		// which the Sina test checks as "从 X 到 X".
		HostGeocoder.everywhere("北京市朝阳区望京街");
		host.pick("calendar", DrivingTrackFragmentTest.day(1)).tap("ll_share");
	}

	@After
	public void tearDown() {
		System.clearProperty("umeng.share.status");
		System.clearProperty("wechat.installed");
		System.clearProperty("wechat.resp.errcode");
		host.stop();
	}

	/** A platform account bound earlier (More, 第三方账户), kept as the app keeps it. */
	private static void bound(String type, String name) {
		// commit() writes synchronously, so the account is already stored when the next tap reads
		// it.
		RuntimeEnvironment.getApplication().getSharedPreferences("sso_data", 0).edit().putString(type, name).commit();
	}

	@Test
	public void sinaGetsTheTextAndTheMapSnapshot() {
		bound("sina", "王力的微博");
		// With status "200" the later submit ends in the success toast.
		System.setProperty("umeng.share.status", "200");
		host.tap("ll_sina");
		assertEquals("分享", host.text("title_text"));
		assertEquals("从 北京市朝阳区望京街 到 北京市朝阳区望京街", host.text("txv_location_name"));
		ShareFragment share = (ShareFragment) ((com.pelberel.android.MainActivity) host.activity)
				.getSupportFragmentManager().findFragmentByTag(ShareFragment.TAG);
		// A non-empty snapshot file shows that the map image was written by the time the form is
		// shown.
		assertTrue(new File(share.filePath).length() > 0);

		host.type("edt_share_content", "周末去国贸").tap("sbmt_btn");
		assertEquals("分享成功", host.lastToast());
	}

	@Test
	public void weChatAnswersTheShare() {
		System.setProperty("wechat.installed", "true");
		// With no errcode property set, the first share is reported as a success.
		host.tap("ll_weixin");
		assertEquals("分享成功", host.lastToast());
		// WeChat reports that the user cancelled
		System.setProperty("wechat.resp.errcode", "-2");
		host.tap("ll_weixin");
		assertEquals("分享失败", host.lastToast());
	}

	@Test
	public void sharesThatFail() {
		// No account is bound and "wechat.installed" is unset, so both buttons stop at their
		// precondition toasts.
		host.tap("ll_sina");
		assertEquals("您还没有绑定帐户，请到 更多->第三方帐户 进行绑定", host.lastToast());
		host.tap("ll_weixin_fri");
		assertEquals("你还没有安装微信哦~", host.lastToast());

		// The key "renern" is used as it stands; binding it lets the Renren form open.
		bound("renern", "王力");
		host.tap("ll_renren").tap("sbmt_btn");
		assertEquals("请输入分享内容", host.lastToast());
		// new char[150] holds 150 NUL characters, and replace turns them into 150 copies of one
		// character, one more than the 149 the toast allows.
		host.type("edt_share_content", new String(new char[150]).replace('\0', '路')).tap("sbmt_btn");
		assertEquals("太长了，最多支持149个汉字", host.lastToast());
		host.type("edt_share_content", "周末去国贸").tap("sbmt_btn");
		// No "umeng.share.status" is set in this test, so even a valid submit ends in failure.
		assertEquals("分享失败", host.lastToast());
	}
}
