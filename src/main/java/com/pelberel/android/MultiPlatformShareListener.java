/*
 * Logs the start and end of a multi-platform share and shows the outcome from MainActivity.
 */
package com.pelberel.android;

import com.umeng.socialize.bean.f;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

/**
 * 多平台分享的状态回调
 */
class MultiPlatformShareListener implements SocializeListeners.MulStatusListener {

	final MainActivity activity;

	MultiPlatformShareListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		Logger.error("多平台开始分享");
	}

	@Override
	public void a(f platforms, int stCode, n info) {
		Logger.error("多平台分享完成：" + platforms.toString());
		// Only status code 200 counts as success, and any other code shows the failure text.
		MessageHelper.showShortToast(activity, stCode == 200 ? "分享成功" : "分享失败");
	}
}
