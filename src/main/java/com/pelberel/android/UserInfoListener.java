/*
 * Receives the third-party user info fetched for a share target, stores the nickname under the
 * sso_data preferences, then hands the info to the ShareListener. For SINA, screen_name is saved
 * under key sina, and for RENREN under renern. WEIXIN and other targets store nothing. A non-200
 * status or null info shows a poor-network text and calls onCancel if a callback exists.
 */
package com.pelberel.android;

import com.pelberel.util.MessageHelper;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * 读取第三方平台昵称的回调，保存昵称后通知分享回调接口
 * 
 */
class UserInfoListener implements SocializeListeners.UMDataListener {

	final MainActivity activity;
	private final SHARE_MEDIA shareInfo;
	private final MainActivity.ShareListener callback;

	/**
	 * @param shareInfo
	 *            分享的目标，新浪等
	 * @param callback
	 *            分享完成的回调接口
	 */
	UserInfoListener(MainActivity activity, SHARE_MEDIA shareInfo, MainActivity.ShareListener callback) {
		this.activity = activity;
		this.shareInfo = shareInfo;
		this.callback = callback;
	}

	@Override
	public void a() {
		Logger.error("开始读取昵称");
	}

	@Override
	public void a(int status, Map<String, Object> info) {
		if (status == 200 && info != null) {
			if (shareInfo == SHARE_MEDIA.SINA) {
				String nick = info.get("screen_name").toString();
				PreferenceUtil.saveValue(activity, "sso_data", "sina", nick);
			} else if (shareInfo == SHARE_MEDIA.RENREN) {
				String nick = info.get("screen_name").toString();
				PreferenceUtil.saveValue(activity, "sso_data", "renern", nick);
			} else if (shareInfo == SHARE_MEDIA.WEIXIN) {
			}

			// The whole info map is passed on, not only the nickname.
			callback.onComplete(info);
		} else {
			MessageHelper.showShortToast(activity, "当前网络较差");
			if (callback != null) {
				callback.onCancel();
			}
		}
	}

}
