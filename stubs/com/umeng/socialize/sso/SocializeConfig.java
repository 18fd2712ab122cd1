// Stand-in for the Umeng social SDK's configuration that UMSocialService.c() returns: it keeps the registered single-sign-on handlers.
package com.umeng.socialize.sso;

import java.util.ArrayList;
import java.util.List;

public class SocializeConfig {

	private final List<ae> handlers = new ArrayList<ae>();

	public void a(ae handler) {
		handlers.add(handler);
	}

	/**
	 * The handler registered for the request code, or null.
	 */
	public ae a(int requestCode) {
		for (ae handler : handlers) {
			if (handler.requestCode == requestCode) {
				return handler;
			}
		}
		return null;
	}
}
