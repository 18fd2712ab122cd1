// Stand-in for the Umeng social SDK's UMImage, an image file to share.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage implements UMediaObject {

	final File file;

	public UMImage(Context context, File file) {
		this.file = file;
	}
}
