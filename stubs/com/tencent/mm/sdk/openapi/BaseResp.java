// Stand-in for the WeChat SDK's BaseResp, the answer WeChat hands back to the app.
package com.tencent.mm.sdk.openapi;

public class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
	}

	/** ErrCode.ERR_OK when WeChat did what was asked. */
	public int errCode;
}
