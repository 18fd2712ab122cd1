/*
 * Receives WeChat results. onCreate builds and registers an IWXAPI with AppConstants.wechatAppId
 * and hands the launching intent to handleIntent with this activity as handler. A response
 * finishes the activity, then passes a success text to a_2.a when errCode is ERR_OK and a failure
 * text otherwise.
 */
package com.pelberel.android.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.pelberel.app.AppConstants;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.facebook.controller.a.a_2;

/**
 * 微信请求的所有回调都在这个API
 * 
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, AppConstants.wechatAppId, false);
		api.registerApp(AppConstants.wechatAppId);

		// 转发到通信管理核心类，以触发回调
		api.handleIntent(getIntent(), this);
	}

	/**
	 * Incoming requests are ignored, and only responses are acted on.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		finish();
		a_2.a(this, resp.errCode == BaseResp.ErrCode.ERR_OK ? "分享成功" : "分享失败");
	}

}
