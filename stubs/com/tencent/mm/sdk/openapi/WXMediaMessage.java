// Stand-in for the WeChat SDK's WXMediaMessage.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public WXImageObject mediaObject;

	public byte[] thumbData;
}
