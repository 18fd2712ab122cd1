/*
 * Handles the server's reply to the splash screen's automatic login. When the result field is "0"
 * and the data field parses into a LoginBean, it copies the bean's status and count fields and its
 * app type into the local_data preferences. It then passes the bean to
 * SplashActivity.saveLoginBean and marks MApplication as logged in. Every branch of both methods
 * ends with sendDelayedMessage(0), including unparsable data, a non-zero result and a network
 * failure.
 */
package com.pelberel.android;

import com.android.http.HttpResponseHandler;
import com.pelberel.app.MApplication;
import com.pelberel.bean.LoginBean;
import com.pelberel.util.JsonUtils;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;

import java.util.Map;

/**
 * 自动登录的回调接口
 * 
 * 
 */
class AutoLoginCallback extends HttpResponseHandler {

	final SplashActivity activity;

	AutoLoginCallback(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String string) {
		Logger.error(string);
		Map<String, String> map = JsonUtils.jsonToStringMap(string);
		String result = map.get("result");
		if ("0".equals(result)) {
			LoginBean loginBean = JsonUtils.jsonToBean(LoginBean.class, map.get("data"));
			if (loginBean != null) {
				PreferenceUtil.saveValue(activity, "local_data", "mineStatus", loginBean.getMineStatus());
				PreferenceUtil.saveValue(activity, "local_data", "shareStatus", loginBean.getShareStatus());
				PreferenceUtil.saveValue(activity, "local_data", "messageNum", loginBean.getMessageNum());
				PreferenceUtil.saveValue(activity, "local_data", "friendShareNum", loginBean.getFriendShareNum());

				activity.saveLoginBean(loginBean);
				String apptype = loginBean.getAppType();
				// An absent or empty app type is replaced by the fixed value m5tubro, so apptype
				// is written in both branches.
				if (loginBean.getAppType() == null || "".equals(apptype)) {
					apptype = "m5tubro";
					PreferenceUtil.saveValue(activity, "local_data", "apptype", apptype);
				} else {
					PreferenceUtil.saveValue(activity, "local_data", "apptype", loginBean.getAppType());
				}
				MApplication app = (MApplication) activity.getApplicationContext();
				app.setLoggedIn(true);
				Logger.error("自动登成功");
			} else {
				Logger.error("服务器返回数无法解析，自动登失败，进入常规登录");
			}
		} else {
			Logger.error("服务器返回数据有误:" + map.get("message") + "，自动登失败，进入常规登录");
		}
		activity.sendDelayedMessage(0);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		Logger.error(content, new Exception(error));
		Logger.error("网络不给力，自动登失败，进入常规登录");
		activity.sendDelayedMessage(0);
	}
}
