package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

/**
 * Hides loading on both outcomes. On success it passes a null ResponseHandler to handleResponse,
 * so no per-call handler gets the result.
 */
class CarNumberUpdateHandler  extends  com.android.http.HttpResponseHandler{ 

	final CarNumberModifyFragment owner; 
	
	CarNumberUpdateHandler(CarNumberModifyFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onSuccess(String content) {
		MessageHelper.hideLoading(owner.getHostActivity());	
		Logger.error(content);
		owner.handleResponse(content, (ResponseHandler)null);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(owner.getHostActivity());
		Logger.error(content, new Exception(error));
		MessageHelper.showShortToast(owner.getHostActivity(),"当前网络不给力");
	}
	
}
