/*
 * Handles the reply to a verification-code request, hiding the loading indicator on both paths. A
 * "result" of "0" hides the send button, shows the resend row and starts the countdown. Any other
 * result toasts the server's "message", and a transport failure shows nothing.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

class SendCodeHandler extends com.android.http.HttpResponseHandler {
	SendCodeHandler(ForgotPasswordFragment forgotPasswordFragment) {
		this.owner = forgotPasswordFragment;
	}
	final ForgotPasswordFragment owner;
	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(owner.getHostActivity());
	}

	@Override
	public void onSuccess(String content) {
		MessageHelper.hideLoading(owner.getHostActivity());
		Map<String, String> map = JsonUtils.jsonToStringMap(content);
		if("0".equals(map.get("result"))){
			owner.verifyButton.setVisibility(View.GONE);
			owner.reVerifyLayout.setVisibility(View.VISIBLE);
			// startCountdown removes any countdown already running, such as one started by the
			// resend click, and begins again from 59.
			owner.startCountdown();
		}else{
			MessageHelper.showShortToast(owner.getHostActivity(), map.get("message"));
		}
	}
}
