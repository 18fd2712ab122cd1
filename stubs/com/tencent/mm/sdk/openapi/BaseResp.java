// Stand-in for the WeChat SDK's BaseResp, the answer WeChat hands back to the app.
package com.tencent.mm.sdk.openapi;

public class BaseResp {
}
