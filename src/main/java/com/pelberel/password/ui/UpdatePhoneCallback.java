package com.pelberel.password.ui;

import android.os.Bundle;

import com.e.log.Logger;
import com.pelberel.bean.LoginBean;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

/**
 * Handles the updatePhoneByPhone response and returns to MyInfoFragment on success.
 */
class UpdatePhoneCallback extends com.android.http.HttpResponseHandler {
    final PhoneModifyFragment fragment;

    UpdatePhoneCallback(final PhoneModifyFragment paramPhoneModifyFragment) {
        this.fragment = paramPhoneModifyFragment;
    }

    /**
     * A failure only hides the loading indicator and shows no message.
     */
    public void onFailure(Throwable paramThrowable, String paramString) {
        MessageHelper.hideLoading(this.fragment.getHostActivity());
    }

    public void onSuccess(String paramString) {
        MessageHelper.hideLoading(this.fragment.getHostActivity());
        Logger.error(paramString);
        Map localMap = JsonUtils.jsonToStringMap(paramString);
        // On result "0", the host's LoginBean is updated before switching screens, so
        // MyInfoFragment reads the new number. Other results toast the server's message.
        if ("0".equals((String) localMap.get("result"))) {
        	Bundle localBundle = new Bundle();
        	localBundle.putString("phoneNum", this.fragment.phoneNumberEdit.getText().toString());
        	LoginBean localLoginBean = this.fragment.getHostActivity().getLoginBean();
        	// The stored number is read from the edit text when the response arrives, not when the
        	// request was sent.
        	localLoginBean.setPhoneNum(this.fragment.phoneNumberEdit.getText().toString());
        	this.fragment.getHostActivity().saveLoginBean(localLoginBean);
        	this.fragment.getHostActivity().showFragment(MyInfoFragment.class, MyInfoFragment.TAG, 1, true);
        	return;
        }
        MessageHelper.showShortToast(this.fragment.getHostActivity(), (String) localMap.get("message"));
    }
}
