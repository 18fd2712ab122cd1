package com.pelberel.password.ui;

import android.os.Bundle;

import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

/**
 * Response to the code check; "result" "0" opens PasswordResetFragment.
 */
class VerifyCodeHandler extends com.android.http.HttpResponseHandler {
	VerifyCodeHandler(ForgotPasswordFragment forgotPasswordFragment) {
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
			Bundle bundle=new Bundle();
			// The phone is the number the code was sent to; the code is read from its field when
			// the response arrives.
			bundle.putString("phoneNum", owner.phoneNumber);
			bundle.putString("verifycode", owner.codeEdit.getText().toString());
			owner.getHostActivity().showFragmentWithArgs(PasswordResetFragment.class,PasswordResetFragment.TAG, 1, true, bundle);
		}else{
			MessageHelper.showShortToast(owner.getHostActivity(), map.get("message"));
		}
	}
}
