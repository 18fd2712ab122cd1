// Stand-in for the WeChat SDK's WXImageObject, an image to send.
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

public class WXImageObject {

	final Bitmap bitmap;

	public WXImageObject(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
