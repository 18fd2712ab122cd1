/*
 * Validates the share text, then passes it to the host activity's shareWithImage for the platform
 * named by the type argument, with the image file when there is a path.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;
import android.view.View;

import com.pelberel.util.MessageHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

class ShareSubmitListener implements View.OnClickListener {

	ShareSubmitListener(ShareFragment shareFragment) {
		this.fragment = shareFragment;
	}

	final ShareFragment fragment;

	@Override
	public void onClick(View view) {
		if (TextUtils.isEmpty(fragment.shareContent.getText())) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "请输入分享内容");
			return;
		}
		// length counts UTF-16 chars, so any 150-character text is rejected, whether Chinese or
		// not.
		if (fragment.shareContent.getText().length() > 149) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "太长了，最多支持149个汉字");
			return;
		}
		String type = fragment.getArguments().getString(ShareFragment.KEY_TYPE);
		// file stays null when no path was passed, and that null is handed on to shareWithImage.
		File file = null;
		if (!TextUtils.isEmpty(fragment.filePath)) {
			file = new File(fragment.filePath);
		}
		if ("sina".equals(type)) {
			fragment.getHostActivity().shareWithImage(fragment.shareContent.getText().toString(),
					file,SHARE_MEDIA.SINA);
		} else {
			// Any other type, including a missing one, does nothing and shows no message.
			if ("renern".equals(type)) {
				fragment.getHostActivity().shareWithImage(fragment.shareContent.getText().toString(),
						file,SHARE_MEDIA.RENREN);
			}
		}

	}
}
