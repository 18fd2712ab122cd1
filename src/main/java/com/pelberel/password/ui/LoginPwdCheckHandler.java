package com.pelberel.password.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelberel.android.R;
import com.e.storage.PreferenceUtil;

class LoginPwdCheckHandler extends Handler {

	final CheckLoginPwdFragment owner; 
	
	LoginPwdCheckHandler(CheckLoginPwdFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Resets "remoteCtrlPwd" and "errorSum" in local_data to "0" and sets the flag before
		// opening PasswordControlFragment.
		case 1:
			// 重置控制密码
			// 重置本地的已经校验过的密码标志
			// 显示 控制密码重置页面
			PreferenceUtil.saveValue((Context) owner.getHostActivity(),
					"local_data", "remoteCtrlPwd",
					(Object) "0");
			PreferenceUtil.saveValue((Context) owner.getHostActivity(),
					"local_data", "errorSum",
					(Object) "0");
			CheckLoginPwdFragment.loginPwdVerified = true;
			owner.getHostActivity().showFragment(PasswordControlFragment.class,
					PasswordControlFragment.TAG, 1, true);
			break;
		case 2:
			// On a rejected password only the tip text and its colour change, and the input is
			// kept.
			owner.tipText.setText("登录密码输入错误,请您输入正确的登录密码!");
			owner.tipText.setTextColor(owner.getResources().getColor(R.color.red));
			break;
		default:
			break;
		}
	}
}
