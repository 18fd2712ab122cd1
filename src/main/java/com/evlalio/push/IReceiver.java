package com.evlalio.push;

import android.content.Context;
import android.content.Intent;

/**
 * 消息接收接口
 *
 */
public interface IReceiver {
	/**
	 * 消息接收
	 * @param context 上下文
	 * @param intent 接收的消息
	 */
	public void onReceiver(Context context, Intent intent);
}
