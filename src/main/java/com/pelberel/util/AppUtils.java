/*
 * Static, stateless helpers over a Context: a device tag built from the Wi-Fi MAC, version lookups
 * for this app's own package, touch-area expansion, explicit activity resolution, a
 * process-importance check and direct dialing. Each call queries system services or the package
 * manager afresh.
 */
package com.pelberel.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import java.util.List;

public class AppUtils {
	
	/**
	 * 输出标识(Tag)为当前手机的 mac 地址
	 */
	public static String getMacTag(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// A missing MAC gives "tbox@null". BaseActivity encrypts this tag into the request token.
		String macTag = "tbox@" + (wifiInfo.getMacAddress() == null ? "null" : wifiInfo.getMacAddress());
		return macTag;
	}
	
	/**
	 * 获取应用版本名
	 */
	public static String getVersionName(Context context) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo.versionName;
	}
	
	/**
	 * 获取应用版本号
	 */
	public static int getVersionCode(Context context) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo.versionCode;
	}
	
	/**
	 * 扩大 view 的父 view 的 touch delegate 区域
	 */
	public static void expandTouchArea(View view) {
		View parent = (View) view.getParent();
		if (parent != null) {
			// Posted to the parent so it runs after the pending layout pass, when the target's hit
			// rect has real bounds. A view without a parent is left unchanged.
			parent.post(new TouchAreaExpander(view, parent));
		}
	}
	
	/**
	 * 检查注册 Activity 是否可用
	 */
	public static boolean canResolveActivity(Context context, String packageName, String activityName) {
		Intent intent = new Intent();
		intent.setClassName(packageName, activityName);
		// Returns true only when the package manager finds an activity for this explicit package
		// and class pair.
		return context.getPackageManager().resolveActivity(intent, 0) != null;
	}
	
	/**
	 * 应用进程不处于前台/可见状态，或处于锁屏时返回 true
	 */
	public static boolean isAppInForeground(Context context) {
		String pkgName = context.getPackageName();
		boolean isDisplaying = false;
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		if (activityManager != null) {
			List<RunningAppProcessInfo> appProcessInfoList = activityManager.getRunningAppProcesses();
			for (RunningAppProcessInfo appProcessInfo : appProcessInfoList) {
				// The first process whose name starts with the package name decides the result.
				// With no match, or with no ActivityManager, the result is false.
				if (appProcessInfo.processName.startsWith(pkgName)) {
					boolean isBackground = appProcessInfo.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							&& appProcessInfo.importance != RunningAppProcessInfo.IMPORTANCE_VISIBLE;
					// Keyguard-restricted input counts as locked, even when the process is in the
					// foreground.
					boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
					if (isBackground || isLocked) {
						isDisplaying = true;
					} else {
						isDisplaying = false;
					}
					return isDisplaying;
				}
			}
		}
		return isDisplaying;
	}
	
	/**
	 * 拨打电话
	 */
	public static void callPhone(Context context, String phone) {
		// ACTION_CALL dials at once without a confirmation screen and requires the CALL_PHONE
		// permission.
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		context.startActivity(callIntent);
	}
	
}
