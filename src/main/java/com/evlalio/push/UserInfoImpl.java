/*
 * Takes a message with user and channel ids, converts both values with PushUtils.toString, and
 * passes them to the subclass through userInfoReceiver.
 */
package com.evlalio.push;

import android.content.Context;

import java.util.Map;

/**
 * 消息接收处理，获取用户推送编号，各个业务可根据实际情况而定
 *
 */
public abstract class UserInfoImpl implements INotify {

	private static final String USER = "user_id";

	private static final String CHANNEL = "channel_id";

	@Override
	public void notification(Map<String, Object> msg, Context context) {
		userInfoReceiver(context, PushUtils.toString(msg.get(USER), USER),
				PushUtils.toString(msg.get(CHANNEL), CHANNEL));
	}

	protected abstract void userInfoReceiver(Context context, String user, String channel);
}
