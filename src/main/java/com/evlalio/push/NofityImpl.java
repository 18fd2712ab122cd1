/*
 * Builds and posts a system notification from a parsed push message, while subclasses supply the
 * tap target and any extra builder settings. notification gets a builder from
 * getNotificationBuilder and posts it only if it is non-null, which fails only when
 * getPendingIntent returns null. Title, text and ticker are read from the message map under the
 * keys held in the three constants.
 */
package com.evlalio.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import java.util.Map;

/**
 * 消息派发实现
 *
 */
public abstract class NofityImpl implements INotify {

	private static final String TEXT = "text";

	private static final String TITLE = "title";

	private static final String TICKER = "ticker";

	@Override
	public void notification(Map<String, Object> msg, Context context) {
		NotificationCompat.Builder builder = getNotificationBuilder(msg, context);
		if (builder != null) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Fixed id 0, so each new post replaces the notification this code posted before and
			// only the latest message stays visible.
			nm.notify(0, builder.build());
		}
	}

	/**
	 * 获取PendingIntent
	 * 
	 * @param context
	 *            上下文
	 * @return 待定意图
	 */
	protected abstract PendingIntent getPendingIntent(Context context,Map<String, Object> msg);

	protected abstract void configBuilder(NotificationCompat.Builder builder, Map<String, Object> msg);

	private NotificationCompat.Builder getNotificationBuilder(Map<String, Object> msg, Context context) {
		NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
				.setContentTitle(PushUtils.toString(msg.get(TITLE), TITLE))
				.setContentText(PushUtils.toString(msg.get(TEXT), TEXT))
				.setTicker(PushUtils.toString(msg.get(TICKER), TICKER))
				.setDefaults(-1)
				.setAutoCancel(true);
		// configBuilder runs after the defaults are set, so a subclass can override them.
		configBuilder(nb, msg);
		PendingIntent pi = getPendingIntent(context, msg);
		if (pi == null) {
			PushUtils.e("getPendingIntent() 返回为Null, 本次消息用户无法感知。");
			return null;
		} else {
			nb.setContentIntent(pi);
		}
		return nb;
	}
}
