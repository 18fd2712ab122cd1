// Stand-in for the Umeng social SDK's UMSocialService (sign-in and share), with its obfuscated members.
// It reaches no platform: the account and the outcome come from the run or test through system properties
// (umeng.auth.uid, umeng.auth.screen_name, umeng.share.status); with none given a sign-in is cancelled and
// a share fails. Listeners are called on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.bean.n;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;
import com.umeng.socialize.sso.SocializeConfig;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

	/** Status for a request that did not succeed. */
	static final int FAILED = -1;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private final SocializeConfig config = new SocializeConfig();

	String shareText;

	UMediaObject shareMedia;

	/**
	 * The configuration, where single-sign-on handlers are registered.
	 */
	public SocializeConfig c() {
		return config;
	}

	/**
	 * Signs in with the platform: done with the uid given in umeng.auth.uid, else cancelled.
	 */
	public void a(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.UMAuthListener listener) {
		final String uid = System.getProperty("umeng.auth.uid");
		handler.post(new Runnable() {
			public void run() {
				listener.a(platform);
				if (uid == null || uid.length() == 0) {
					listener.b(platform);
				} else {
					Bundle value = new Bundle();
					value.putString("uid", uid);
					listener.a(value, platform);
				}
			}
		});
	}

	/**
	 * Reads the signed-in account: uid and screen_name from umeng.auth.uid and umeng.auth.screen_name,
	 * else a failure.
	 */
	public void a(Context context, SHARE_MEDIA platform,
			final SocializeListeners.UMDataListener listener) {
		final String uid = System.getProperty("umeng.auth.uid");
		final String name = System.getProperty("umeng.auth.screen_name");
		handler.post(new Runnable() {
			public void run() {
				listener.a();
				if (uid == null || name == null) {
					listener.a(FAILED, null);
				} else {
					Map<String, Object> info = new HashMap<String, Object>();
					info.put("uid", uid);
					info.put("screen_name", name);
					listener.a(200, info);
				}
			}
		});
	}

	/**
	 * Sets the text to share.
	 */
	public void a(String text) {
		shareText = text;
	}

	/**
	 * Sets the media to share.
	 */
	public void a(UMediaObject media) {
		shareMedia = media;
	}

	/**
	 * Shares to several platforms; the outcome is umeng.share.status.
	 */
	public void a(Context context, final SocializeListeners.MulStatusListener listener,
			final SHARE_MEDIA... platforms) {
		final int code = Integer.getInteger("umeng.share.status", FAILED);
		handler.post(new Runnable() {
			public void run() {
				listener.a();
				listener.a(new f(platforms, code), code, new n());
			}
		});
	}

	/**
	 * Shares to one platform; the outcome is umeng.share.status.
	 */
	public void b(Context context, final SHARE_MEDIA platform,
			final SocializeListeners.SnsPostListener listener) {
		final int code = Integer.getInteger("umeng.share.status", FAILED);
		handler.post(new Runnable() {
			public void run() {
				listener.a();
				listener.a(platform, code, new n());
			}
		});
	}
}
