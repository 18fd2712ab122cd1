// Stand-in for the Umeng social SDK's obfuscated bean.f, the status of a share to several platforms.
package com.umeng.socialize.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class f {

	final Map<SHARE_MEDIA, Integer> codes = new LinkedHashMap<SHARE_MEDIA, Integer>();

	public f(SHARE_MEDIA[] platforms, int code) {
		for (SHARE_MEDIA platform : platforms) {
			codes.put(platform, code);
		}
	}

	@Override
	public String toString() {
		return codes.toString();
	}
}
