/*
 * Handles the verification code request. The loading indicator is hidden on every outcome. A
 * result of "0" replaces the first button with the resend row and starts the countdown.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.e.log.Logger;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

class VerifyCodeCallback extends com.android.http.HttpResponseHandler {
    final PhoneModifyFragment fragment;

    VerifyCodeCallback(PhoneModifyFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Throwable error, String content) {
        MessageHelper.hideLoading(this.fragment.getHostActivity());
    }

    public void onSuccess(String content) {
        Logger.error(content);
        MessageHelper.hideLoading(this.fragment.getHostActivity());
        Map<String, String> map = JsonUtils.jsonToStringMap(content);
        // Any other result, including a missing one, shows the server's message as a toast and
        // leaves the buttons unchanged.
        if ("0".equals(map.get("result"))) {
        	this.fragment.verifyCodeButton.setVisibility(View.GONE);
        	this.fragment.reVerifyLayout.setVisibility(View.VISIBLE);
        	this.fragment.startCountdown();
        	return;
        }
        MessageHelper.showShortToast(this.fragment.getHostActivity(), map.get("message"));
    }
}
