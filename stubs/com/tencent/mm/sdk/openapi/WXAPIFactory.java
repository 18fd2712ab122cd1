// Stand-in for the WeChat SDK's WXAPIFactory. There is no WeChat app: it counts as installed only when
// the run or test sets the system property wechat.installed to true. Then a sent request is answered
// as WeChat answers, by starting the app's wxapi.WXEntryActivity, whose handleIntent reports onResp
// with the error code of the system property wechat.resp.errcode (0, success, unless it says otherwise).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

	static final String EXTRA_RESP = "wechat_stand_in_resp";

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {

			public boolean isWXAppInstalled() {
				return Boolean.getBoolean("wechat.installed");
			}

			public boolean registerApp(String appId) {
				return isWXAppInstalled();
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_RESP)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = Integer.getInteger("wechat.resp.errcode", BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
				return true;
			}

			public boolean sendReq(BaseReq req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				String pkg = context.getPackageName();
				Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity");
				intent.putExtra(EXTRA_RESP, req.transaction);
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
				return true;
			}
		};
	}
}
