/*
 * Logs when a single-platform share starts, and at the end logs and shows success or failure based
 * on the returned code.
 */
package com.pelberel.android;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

/**
 * 第三方平台分享的回调
 */
class SharePostListener implements SocializeListeners.SnsPostListener {

	final MainActivity activity;

	SharePostListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		Logger.error("开始分享");
	}

	@Override
	public void a(SHARE_MEDIA platform, int eCode, n entity) {
		// 200 is the only success code, and the platform and entity arguments are not read.
		if (eCode == 200) {
			Logger.error("第三方平台分享成功");
			MessageHelper.showShortToast(activity, "分享成功");
		} else {
			Logger.error("第三方平台分享失败");
			MessageHelper.showShortToast(activity, "分享失败");
		}
	}
}
