/*
 * After the update check, decides from the data saved in local_data whether to log in
 * automatically. It calls activity.login with the saved username and password only when auto login
 * is wanted and neither credential is empty. Otherwise it calls activity.sendDelayedMessage(0).
 */
package com.pelberel.android;

import android.text.TextUtils;

import com.android.update.UpdateCallback;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;

/**
 * 检查更新完成后的回调接口，根据保存的登录信息决定是否自动登录。
 * 
 */
class UpdateCheckListener implements UpdateCallback {

	final SplashActivity activity;

	UpdateCheckListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChecked(int ts) {
		Logger.error("检查更新完毕");
		String username = PreferenceUtil.getString(activity, "local_data", "username");
		String password = PreferenceUtil.getString(activity, "local_data", "password");

		// The local flag is the negation of the stored value, so a stored true skips auto login.
		boolean autoLogin = !PreferenceUtil.getBoolean(activity, "local_data", "auto_login");

		if (!autoLogin) {
			Logger.error("无需自动登录");
			activity.sendDelayedMessage(0);
		} else {
			Logger.error("需要自动登录");
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				Logger.error("不满足自动登录条件，用户名或密码被清空。");
				activity.sendDelayedMessage(0);
			} else {
				Logger.error("发起自动登录请求");
				activity.login(username, password);
			}
		}
	}
}
