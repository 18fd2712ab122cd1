package com.evlalio.push;

import android.content.Context;

import java.util.Map;

/**
 * 消息处理接口
 *
 */
public interface INotify {
	/**
	 * 消息处理动作
	 * @param msg 消息内容
	 * @param context 上下文
	 */
	public void notification(Map<String, Object> msg, Context context);
}
