/*
 * Receives image Uris posted by MainActivity.onActivityResult. For what 3 it passes the cropped
 * image to the activity's imageListener and uploads it with the activity's callback; for what 4 it
 * only passes the Uri on. Neither message does anything when no listener is set.
 */
package com.pelberel.android;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.e.log.Logger;
import com.pelberel.util.FileUtils;

import java.io.File;

/**
 * MainActivity Handler
 */
class MainHandler extends Handler {
	
	final MainActivity activity;
	
	MainHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3:
			Logger.error("准备上传头像");
			if (activity.imageListener != null) {
				Uri selectedImage = (Uri) msg.obj;
				activity.imageListener.onImageUriReady(selectedImage);
				String filePath = FileUtils.getPathFromUri(selectedImage, activity);
				Logger.error("path:" + filePath + "   uri:" + selectedImage.toString());
				// The content Uri is resolved to a file path by FileUtils, and the file is then
				// sent under the key "file".
				File file = new File(filePath);
				activity.postWithSingleFile("/tbox/updateUserImg", activity.callback, "file", file);
			}
			break;
		case 4:
			if (activity.imageListener != null) {
				Uri selectedImage = (Uri) msg.obj;
				activity.imageListener.onImageUriReady(selectedImage);
			}
			break;
		default:
			break;
		}
	}
	
}
