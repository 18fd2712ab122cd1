package com.pelberel.password.ui;

import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

/**
 * Hides loading on both outcomes. On success the body goes to owner.actionListener; on failure a
 * network toast is shown.
 */
class ReserveResponseHandler extends com.android.http.HttpResponseHandler {

	final MaintenanceRepairFragment owner; 
	
	ReserveResponseHandler(MaintenanceRepairFragment owner){
		this.owner=owner;
	}

	@Override
	public void onSuccess(String content) {
		MessageHelper.hideLoading(owner.getHostActivity());		
		Logger.error(content);
		owner.handleResponse(content, owner.actionListener);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(owner.getHostActivity());
		Logger.error(content, new Exception(error));
		MessageHelper.showShortToast(owner.getHostActivity(),"当前网络不给力");
	}
	
}
