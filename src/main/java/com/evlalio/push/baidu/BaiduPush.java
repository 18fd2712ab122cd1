/*
 * Implements IPush with the Baidu push SDK: doInit sets up the Frontia application, and doStart
 * starts the push service with the api_key value read through PushUtils.getMetaValue.
 */
package com.evlalio.push.baidu;

import android.app.Application;
import android.content.Context;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.FrontiaApplication;
import com.evlalio.push.IPush;
import com.evlalio.push.PushUtils;

/**
 * 百度推送引导方法
 *
 */
public class BaiduPush implements IPush {

	private static PushManager baidu;

	@Override
	public void doInit(Application n) {
		FrontiaApplication.initFrontiaApplication(n);
	}

	@Override
	public void doStart(Context n) {
		PushManager.startWork(n, 0,
				PushUtils.getMetaValue(n, "api_key"));
	}

	@Override
	public void doStop(Context n) {
	}
}
