/*
 * Broadcast receiver that creates the app's IReceiver from the push.receiver entry of the raw push
 * resource the first time it is needed, then hands each broadcast to it.
 */
package com.evlalio.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PushMessageReceiver extends BroadcastReceiver {

	/**
	 * Cached per receiver instance. It stays null after any failure, so the next broadcast to this
	 * instance tries the lookup again.
	 */
	IReceiver receiver;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (receiver == null) {
			Properties prop = new Properties();
			int identifier = context.getResources().getIdentifier("push", "raw", context.getPackageName());
			InputStream in = null;
			try {
				in = context.getResources().openRawResource(identifier);
				prop.load(in);
				Class<IReceiver> irec = IReceiver.class;
				String clsName = prop.get("push.receiver").toString();
				Class<?> clazz = Class.forName(clsName);
				// The configured class must implement IReceiver and have a public no-argument
				// constructor for newInstance.
				if (irec.isAssignableFrom(clazz)) {
					receiver = (IReceiver) clazz.newInstance();
				} else {
					PushUtils.e("请确认你的消息接收类" + clsName + "IReceiver接口。");
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
		}
		receiver.onReceiver(context, intent);
	}
}
