/*
 * Sends a parsed push message to an INotify class named in the raw push properties, then
 * instantiates that class and calls notification. A message that has user_id goes to the
 * push.receive.userinfo class, which must extend UserInfoImpl. Any other message goes to the
 * push.type.<type> class, which must extend NofityImpl. A missing key or a mismatched class is
 * logged, and the message is dropped.
 */
package com.evlalio.push;

import android.content.Context;

import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * 消息分发处理接口
 *
 */
public abstract class Receiver implements IReceiver {

	public void dispatcher(Context cxt, Map<String, Object> msg) {
		if (msg == null) {
			PushUtils.e("解析消息失败");
			return;
		} else {
			PushUtils.e("开始分发消息：" + msg.toString());
		}
		// The properties are read again for each message, and nothing is cached between calls.
		Properties prop = new Properties();
		int identifier = cxt.getResources().getIdentifier("push", "raw", cxt.getPackageName());
		try {
			InputStream in = cxt.getResources().openRawResource(identifier);
			try {
				prop.load(in);
			} finally {
				in.close();
			}
			Class<?> clazz = null;
			if (msg.get("user_id") != null) {
				if (prop.containsKey("push.receive.userinfo")) {
					Class<UserInfoImpl> userinfo = UserInfoImpl.class;
					String clsName = prop.get("push.receive.userinfo").toString();
					clazz = Class.forName(clsName);
					if (!userinfo.isAssignableFrom(clazz)) {
						PushUtils.e("请确认你的用户信息接受类" + clsName + "继承UserInfoImpl.class类。");
						return;
					}
				} else {
					PushUtils.e("请确认你的push.properties文件中配置了push.receive.userinfo键值信息。");
					return;
				}
			} else {
				// For example, type 2 looks up push.type.2. A message with neither user_id nor
				// type throws here and ends in the catch below.
				String type = msg.get("type").toString();
				PushUtils.e("Push类型： push.type." + type);
				if (prop.containsKey("push.type." + type)) {
					String clsName = prop.get("push.type." + type).toString();
					PushUtils.e("Push处理： " + clsName);
					Class<NofityImpl> notify = NofityImpl.class;
					clazz = Class.forName(clsName);
					if (!notify.isAssignableFrom(clazz)) {
						PushUtils.e("请确认你的消息处理类" + clsName + "继承NofityImpl.class类。");
						return;
					}
				} else {
					PushUtils.e("请确认你的push.properties文件中配置了push.type." + type + "键值信息。");
					return;
				}
			}
			((INotify)clazz.newInstance()).notification(msg, cxt);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
