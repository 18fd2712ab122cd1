/*
 * Handles the server's reply to an avatar upload from MainActivity, and both outcomes first call
 * MessageHelper.hideLoading. On result "0", the img value inside data is set on the bean from
 * getLoginBean and passed to saveLoginBean. Otherwise a text is shown.
 */
package com.pelberel.android;

import com.pelberel.bean.LoginBean;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

import com.android.http.HttpResponseHandler;

import java.util.Map;

/**
 * 上传头像的回调接口
 * 
 */
class AvatarUploadCallback extends HttpResponseHandler {

	final MainActivity activity;

	AvatarUploadCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		MessageHelper.hideLoading(activity);
		Logger.error(response);
		Map<String, String> map = JsonUtils.jsonToStringMap(response);
		String result = map.get("result");
		if ("0".equals(result)) {
			Map<String, String> dataMap = JsonUtils.jsonToStringMap(map.get("data"));
			String img = dataMap.get("img");
			LoginBean loginBean = activity.getLoginBean();
			loginBean.setImg(img);
			activity.saveLoginBean(loginBean);
			MessageHelper.showShortToast(activity, "上传头像成功");
		} else {
			// Appending an empty string shows the text null, rather than passing a null reference,
			// when message is missing.
			MessageHelper.showShortToast(activity, map.get("message") + "");
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(activity);
		Logger.error(content, new Exception(error));
		MessageHelper.showShortToast(activity, "当前网络不给力,上传头像失败");
	}

}
