package com.pelberel.password.ui;

import com.pelberel.util.MessageHelper;

/**
 * Hides loading on both outcomes. On success the body goes to owner.resultCallback; on network
 * failure a toast is shown.
 */
class CheckLoginPwdHandler extends com.android.a.j {

	final CheckLoginPwdFragment owner; 
	
	CheckLoginPwdHandler(CheckLoginPwdFragment owner){
		this.owner=owner;
	}

	@Override
	public void onSuccess(String content) {
		MessageHelper.hideLoading(owner.getHostActivity());	
		com.e.b.a.a_2.a(content);
		owner.handleResponse(content, owner.resultCallback);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(owner.getHostActivity());
		com.e.b.a.a_2.a(content, new Exception(error));
		MessageHelper.showShortToast(owner.getHostActivity(),"当前网络不给力");
	}
	
}
