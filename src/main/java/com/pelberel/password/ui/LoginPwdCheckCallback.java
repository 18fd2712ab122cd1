package com.pelberel.password.ui;

import android.os.Message;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

/**
 * Forwards the outcome to owner.uiHandler: what 1 for an accepted password, 2 for a rejected one.
 */
class LoginPwdCheckCallback  implements ResponseHandler{

	final CheckLoginPwdFragment owner; 
	
	LoginPwdCheckCallback(CheckLoginPwdFragment owner){
		this.owner=owner;
	}

	@Override
	public void onSuccess(Map<String, String> data) {
		Message msg = Message.obtain();
		msg.what = 1;
		owner.uiHandler.sendMessage(msg);
	}

	@Override
	public void onFailure(Map<String, String> data) {
		Message msg = Message.obtain();
		msg.what = 2;
		owner.uiHandler.sendMessage(msg);
	}
}
