package com.evlalio.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.af;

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
		af.d builder = getNotificationBuilder(msg, context);
		if (builder != null) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.notify(0, builder.b());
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

	protected abstract void configBuilder(af.d builder, Map<String, Object> msg);

	private af.d getNotificationBuilder(Map<String, Object> msg, Context context) {
		af.d nb = new af.d(context)
				.a(PushUtils.toString(msg.get(TITLE), TITLE))
				.b(PushUtils.toString(msg.get(TEXT), TEXT))
				.e(PushUtils.toString(msg.get(TICKER), TICKER))
				.c(-1)
				.d(true);
		configBuilder(nb, msg);
		PendingIntent pi = getPendingIntent(context, msg);
		if (pi == null) {
			PushUtils.e("getPendingIntent() 返回为Null, 本次消息用户无法感知。");
			return null;
		} else {
			nb.a(pi);
		}
		return nb;
	}
}
