/*
 * Turns Baidu push broadcasts into message maps for dispatcher. MESSAGE broadcasts carry JSON text
 * in message_string. RECEIVE broadcasts carry JSON bytes whose response_params field is parsed a
 * second time and dispatched like a message.
 */
package com.evlalio.push.baidu;

import android.content.Context;
import android.content.Intent;

import com.evlalio.push.IReceiver;
import com.evlalio.push.PushUtils;
import com.evlalio.push.Receiver;

import java.util.Map;

/**
 * 百度推送消息接收
 */
public class BaiduReceiver extends Receiver implements IReceiver {

	@Override
	public void onReceiver(Context context, Intent intent) {
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			String json = intent.getExtras().getString("message_string");
			PushUtils.e("收到推送消息：" + json);
			dispatcher(context, PushUtils.parseJson2Map(json));
		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
			String method = intent.getStringExtra("method");
			int err = intent.getIntExtra("error_msg", 0);

			if (intent.getByteArrayExtra("content") != null) {
				// new String(bytes) decodes with the platform default charset.
				String result = new String(intent.getByteArrayExtra("content"));
				Map<String, Object> object = PushUtils.parseJson2Map(result);
				// Only the outer map is checked for null here, and dispatcher itself logs and
				// drops a null inner map.
				if (object != null) {
					dispatcher(context, PushUtils.parseJson2Map(object.get("response_params").toString()));
				}
				PushUtils.e("用户数据：" + result);
			}
			PushUtils.e("绑定方法：" + method + " errorCode:" + err);
		} else if (intent.getAction().equals("com.baidu.android.pushservice.action.notification.CLICK")) {
			String customJson = intent.getStringExtra("extra_extra_custom_content");
		}
	}
}
