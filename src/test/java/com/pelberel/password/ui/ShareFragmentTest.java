package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.pelberel.android.MainActivity;
import com.pelberel.host.AppHost;
import com.pelberel.util.FileUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** ShareFragment, opened as the driving track opens it (its picture, its trip, a platform): the text's checks. */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {

	private AppHost host;

	@After
	public void tearDown() {
		host.stop();
	}

	@Test
	public void shareTextMustBeGivenAndAtMost149Characters() throws Exception {
		host = new AppHost(null);
		host.launch();
		host.wait(3500);
		host.settle();
		host.type("edt_user", "wangli").type("edt_pass", "drive2026").tap("btn_login");
		File picture = FileUtils.getCacheFile("track.jpg");
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 60,
				new FileOutputStream(picture));
		Bundle args = new Bundle();
		args.putString(ShareFragment.TAG, picture.getPath());
		args.putString("fromTo", "从 望京 到 国贸");
		args.putString("type", "sina");
		((MainActivity) host.activity).showFragmentWithArgs(ShareFragment.class, ShareFragment.TAG, 1, true, args);
		host.settle();
		assertEquals("分享", host.text("title_text"));
		assertEquals("从 望京 到 国贸", host.text("txv_location_name"));

		host.tap("sbmt_btn");
		assertEquals("请输入分享内容", host.lastToast());
		host.type("edt_share_content", new String(new char[150]).replace('\0', '路')).tap("sbmt_btn");
		assertEquals("太长了，最多支持149个汉字", host.lastToast());
		int toasts = ShadowToast.shownToastCount();
		host.type("edt_share_content", new String(new char[149]).replace('\0', '路')).tap("sbmt_btn");
		assertEquals("149 characters go to the platform", toasts, ShadowToast.shownToastCount());
	}
}
