/*
 * Opens the More tab after login and follows its help, customer service, about and feedback
 * entries. It checks screen titles, the started call intent, the web page's loaded address and its
 * JavaScript interfaces, and the feedback requests the host server recorded. Back steps return
 * through the screens between entries.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.pelberel.host.LoggedInTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** Help, customer service, about and feedback from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class HelpAndFeedbackTest extends LoggedInTest {

	@Before
	public void openMoreTab() {
		host.tap("more_rd_btn");
	}

	@Test
	public void helpServiceAboutAndProductPagesOpen() {
		host.tap("rl_help");
		assertEquals("使用帮助", host.text("title_text"));
		host.tap("rl_use_help");
		assertEquals("客服业务受理", host.text("title_text"));
		host.tap("rl_call_service");
		// The service entry is expected to start a call activity for a result; the activity's
		// shadow hands back the next one started.
		Intent call = shadowOf(host.activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());

		// Two backs go from the service screen through the help screen back to the More tab.
		host.back().back().tap("rl_about");
		assertEquals("v1.0", host.text("version"));
		host.tap("rl_use_help");
		assertEquals("HM-Link车载设备使用说明", host.text("title_text"));
		// The shadow remembers the last loaded URL and each JavaScript interface under the name it
		// was added with.
		ShadowWebView page = shadowOf((WebView) host.view("wv_use_help"));
		assertEquals("http://m.vehicle-portal.example/help/hm-link.html", page.getLastLoadedUrl());
		assertNotNull(page.getJavascriptInterface("HTMLOUT"));
		assertNotNull(page.getJavascriptInterface("local_obj"));

		host.back().tap("rl_product_introduce");
		assertEquals("HM-Link介绍", host.text("title_text"));
	}

	@Test
	public void feedbackIsSentUnlessEmptyOrWithEmoji() {
		host.tap("rl_suggestion");
		// Empty and blank text must give the empty-content toast, and text ending in a
		// surrogate-pair emoji must give the emoji toast; none of these may reach the server.
		String[][] refused = { { "", "意见内容不能为空" }, { "   ", "意见内容不能为空" },
				{ "很好用\uD83D\uDE00", "暂不支持表情符号" } };
		for (String[] c : refused) {
			host.type("et_suggestion", c[0]).tap("right_btn");
			assertEquals(c[1], host.lastToast());
		}
		host.type("et_suggestion", "希望增加油耗提醒").tap("right_btn");
		assertEquals("更多", host.text("title_text"));
		// Counts feedback posts. Exactly one, carrying the accepted text, shows that the refused
		// entries were never sent.
		int sent = 0;
		for (Map<String, String> r : host.server.requests) {
			if ("/tbox/feedback".equals(r.get("path"))) {
				sent++;
				assertEquals("希望增加油耗提醒", r.get("description"));
			}
		}
		assertEquals(1, sent);
	}
}
