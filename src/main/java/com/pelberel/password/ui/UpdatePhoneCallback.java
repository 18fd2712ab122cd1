/*
 * Finishes the phone change request. The loading indicator is hidden on every outcome. A result of
 * "0" stores the typed number in the saved login bean and opens MyInfoFragment.
 */
package com.pelberel.password.ui;

import android.os.Bundle;

import com.e.log.Logger;
import com.pelberel.bean.LoginBean;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

class UpdatePhoneCallback extends com.android.http.HttpResponseHandler {
    final PhoneModifyFragment fragment;

    UpdatePhoneCallback(final PhoneModifyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A failure shows no message; only the loading indicator goes away.
     */
    public void onFailure(Throwable error, String content) {
        MessageHelper.hideLoading(this.fragment.getHostActivity());
    }

    public void onSuccess(String content) {
        MessageHelper.hideLoading(this.fragment.getHostActivity());
        Logger.error(content);
        Map<String, String> map = JsonUtils.jsonToStringMap(content);
        // Any other result, or a missing one, shows the server's message field as a toast.
        if ("0".equals(map.get("result"))) {
        	Bundle bundle = new Bundle();
        	bundle.putString("phoneNum", this.fragment.phoneNumberEdit.getText().toString());
        	LoginBean loginBean = this.fragment.getHostActivity().getLoginBean();
        	// The login bean is updated and saved before this fragment is replaced by
        	// MyInfoFragment.
        	loginBean.setPhoneNum(this.fragment.phoneNumberEdit.getText().toString());
        	this.fragment.getHostActivity().saveLoginBean(loginBean);
        	this.fragment.getHostActivity().showFragment(MyInfoFragment.class, MyInfoFragment.TAG, 1, true);
        	return;
        }
        MessageHelper.showShortToast(this.fragment.getHostActivity(), map.get("message"));
    }
}
