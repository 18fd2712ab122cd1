/*
 * Static entry point that forwards init, start and stop to one shared IPush, fixed to the Baidu
 * implementation, and switches PushUtils logging on or off.
 */
package com.evlalio.push;

import android.app.Application;
import android.content.Context;

import com.evlalio.push.baidu.BaiduPush;

public class Push {
	private static IPush push = new BaiduPush();

	public static void init(Application n) {
		push.doInit(n);
	}

	public static void start(Context n) {
		push.doStart(n);
	}

	public static void stop(Context n) {
		push.doStop(n);
	}
	public static void doLogable(boolean b){
		PushUtils.setLogable(b);
	}
}
