/*
 * Receives the user and channel ids after push binding and only logs them through PushUtils.e, so
 * with logging off nothing happens.
 */
package com.pelberel.app;

import android.content.Context;

import com.evlalio.push.PushUtils;
import com.evlalio.push.UserInfoImpl;

/**
 * 推送服务绑定后的用户编号与频道编号：应用不向服务器上报，只记日志
 */
public class PushUserInfo extends UserInfoImpl {

	@Override
	protected void userInfoReceiver(Context context, String user, String channel) {
		PushUtils.e("推送绑定 user_id:" + user + " channel_id:" + channel);
	}
}
