/*
 * Builds the tap action of a push notification. It first stores the message type in preferences
 * under pushDataKey, and for type "3" also longitude, latitude and address, then returns a
 * PendingIntent that opens SplashActivity marked as coming from a push. configBuilder only sets
 * the small icon.
 */
package com.pelberel.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.e.storage.PreferenceUtil;
import com.evlalio.push.NofityImpl;
import com.evlalio.push.PushUtils;
import com.pelberel.android.R;
import com.pelberel.android.SplashActivity;

import java.util.Map;

/**
 * 推送通知：记下推送类型（导航消息还有目的地）供 MainActivity.handlePush 分派，点通知从启动页进入应用
 */
public class PushNotify extends NofityImpl {

	@Override
	protected PendingIntent getPendingIntent(Context context, Map<String, Object> msg) {
		// Stored for every message; a missing type is saved as "".
		PreferenceUtil.saveValue(context, AppConstants.pushDataKey, AppConstants.pushTypeKey,
				PushUtils.toString(msg.get("type"), "type"));
		// String.valueOf turns a missing type into "null", so only a type whose text is exactly
		// "3" enters here.
		if ("3".equals(String.valueOf(msg.get("type")))) {
			PreferenceUtil.saveValue(context, AppConstants.pushDataKey, AppConstants.pushNavLongitudeKey,
					PushUtils.toString(msg.get("longitude"), "longitude"));
			PreferenceUtil.saveValue(context, AppConstants.pushDataKey, AppConstants.pushNavLatitudeKey,
					PushUtils.toString(msg.get("latitude"), "latitude"));
			PreferenceUtil.saveValue(context, AppConstants.pushDataKey, AppConstants.pushNavAddressKey,
					PushUtils.toString(msg.get("address"), "address"));
		}
		Intent intent = new Intent(context, SplashActivity.class).putExtra(AppConstants.fromPushKey, true)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT makes all notifications share one PendingIntent
		// whose extras the latest replaces; the payload itself lives in preferences.
		return PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	@Override
	protected void configBuilder(NotificationCompat.Builder builder, Map<String, Object> msg) {
		builder.setSmallIcon(R.drawable.ic_launcher);
	}
}
