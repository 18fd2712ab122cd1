// Stand-in for the Umeng social SDK's SHARE_MEDIA, the platforms to sign in with or share to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	SINA, RENREN, WEIXIN
}
