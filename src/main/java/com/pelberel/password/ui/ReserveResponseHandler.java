package com.pelberel.password.ui;

import com.pelberel.util.MessageHelper;

/**
 * Hides loading on both outcomes. On success the body goes to owner.actionListener; on failure a
 * network toast is shown.
 */
class ReserveResponseHandler extends com.android.a.j {

	final MaintenanceRepairFragment owner; 
	
	ReserveResponseHandler(MaintenanceRepairFragment owner){
		this.owner=owner;
	}

	@Override
	public void onSuccess(String content) {
		MessageHelper.hideLoading(owner.getHostActivity());		
		com.e.b.a.a_2.a(content);
		owner.handleResponse(content, owner.actionListener);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		MessageHelper.hideLoading(owner.getHostActivity());
		com.e.b.a.a_2.a(content, new Exception(error));
		MessageHelper.showShortToast(owner.getHostActivity(),"当前网络不给力");
	}
	
}
