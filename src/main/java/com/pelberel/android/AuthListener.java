/*
 * Reacts to each stage of a third-party authorization by showing a short message from
 * MainActivity. Failure, the cancelled case and a result without a uid all end in the optional
 * ShareListener's onCancel. A Bundle with a non-empty uid calls activity.unauthorize instead.
 */
package com.pelberel.android;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelberel.util.MessageHelper;
import com.e.log.Logger;
import com.umeng.socialize.a.a_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 授权的回调函数
 * 
 */
class AuthListener implements SocializeListeners.UMAuthListener {

	final MainActivity activity;
	private final MainActivity.ShareListener callback;
	/**
	 * The Bundle-taking a passes this target to unauthorize and ignores its own platform argument.
	 */
	private final SHARE_MEDIA shareInfo;

	/**
	 * @param shareInfo
	 *            分享的目标，新浪等
	 */
	AuthListener(MainActivity activity, MainActivity.ShareListener callback, SHARE_MEDIA shareInfo) {
		this.activity = activity;
		this.callback = callback;
		this.shareInfo = shareInfo;
	}

	@Override
	public void a(SHARE_MEDIA shareInfo) {
		MessageHelper.showShortToast(activity, "开始授权");
	}

	@Override
	public void a(a_2 e, SHARE_MEDIA shareInfo) {
		MessageHelper.showShortToast(activity, "授权失败");
		Logger.error("授权异常", e);
		// The callback may be null, and every path that reaches onCancel checks for that first.
		if (callback != null) {
			callback.onCancel();
		}
	}

	/**
	 * @param value
	 *            授权返回的信息，需包含uid
	 * @param shareInfo
	 *            分享的目标，新浪等
	 */
	@Override
	public void a(Bundle value, SHARE_MEDIA shareInfo) {
		// A null Bundle and a missing or empty uid are both handled as failure.
		if (value != null && !TextUtils.isEmpty(value.getString("uid"))) {
			activity.unauthorize(this.shareInfo, callback);
		} else {
			Logger.error("授权完成，但Bundle为" + value);
			MessageHelper.showShortToast(activity, "授权失败");
			if (callback != null) {
				callback.onCancel();
			}
		}
	}

	@Override
	public void b(SHARE_MEDIA shareInfo) {
		MessageHelper.showShortToast(activity, "您已取消授权");
		if (callback != null) {
			callback.onCancel();
		}
	}

}
