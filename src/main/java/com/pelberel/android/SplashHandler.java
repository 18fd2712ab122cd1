/*
 * Handles splash-screen messages, opening MainActivity when what is 0 or 1.
 */
package com.pelberel.android;

import android.os.Handler;
import android.os.Message;

/**
 * 启动页消息句柄
 * 
 */
class SplashHandler extends Handler {

	final SplashActivity activity;

	SplashHandler(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Once the activity is finishing, any late message is dropped.
		if (!activity.isFinishing()) {
			switch (msg.what) {
			case 0:
			case 1:// 首页跳转
				activity.launchActivity(MainActivity.class);
				break;
			}
		}
	}
}
