package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;
import com.pelberel.ui.network.ResponseHandler;

class UseHelpRequestCallback extends com.android.a.j {
	final UseHelpFragment2 fragment;
	UseHelpRequestCallback(UseHelpFragment2 fragment){
		this.fragment = fragment;
	}
	public void onSuccess(String response) {
		MessageHelper.hideLoading(fragment.getBaseActivity());
		// The cast picks the handleResponse overload taking a ResponseHandler; no handler is
		// passed.
		fragment.handleResponse(response, (ResponseHandler) null);
	}
	/**
	 * Loading is hidden on both paths.
	 */
	public void onFailure(Throwable e, String errorResponse) {
		MessageHelper.hideLoading(fragment.getBaseActivity());
		Logger.error(errorResponse,new Exception(e));
		MessageHelper.showShortToast(fragment.getBaseActivity(), "当前网络不给力");
	}
}
