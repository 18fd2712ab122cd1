// Stand-in for the Umeng social SDK's SocializeListeners, with its obfuscated callback names.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.f;
import com.umeng.socialize.bean.n;

import java.util.Map;

public class SocializeListeners {

	/**
	 * Sign-in: a(platform) on start, a(error, platform) on failure, a(values, platform) when done,
	 * b(platform) when cancelled.
	 */
	public interface UMAuthListener {
		void a(SHARE_MEDIA platform);

		void a(a_2 e, SHARE_MEDIA platform);

		void a(Bundle value, SHARE_MEDIA platform);

		void b(SHARE_MEDIA platform);
	}

	/**
	 * Account info: a() on start, a(status, info) when done (status 200 on success).
	 */
	public interface UMDataListener {
		void a();

		void a(int status, Map<String, Object> info);
	}

	/**
	 * Share to one platform: a() on start, a(platform, code, entity) when done (code 200 on success).
	 */
	public interface SnsPostListener {
		void a();

		void a(SHARE_MEDIA platform, int eCode, n entity);
	}

	/**
	 * Share to several platforms: a() on start, a(status, code, entity) when done.
	 */
	public interface MulStatusListener {
		void a();

		void a(f platforms, int stCode, n entity);
	}
}
