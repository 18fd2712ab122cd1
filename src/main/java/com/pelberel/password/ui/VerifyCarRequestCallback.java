package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;
import com.pelberel.ui.network.ResponseHandler;

class VerifyCarRequestCallback extends com.android.a.j {
	final VerifyCarFragment fragment;

	VerifyCarRequestCallback(VerifyCarFragment fragment) {
		this.fragment = fragment;
	}

	public void onSuccess(String response) {
		// Hides the loading that VerifyCarClickListener showed; failure does the same.
		MessageHelper.hideLoading(fragment.getBaseActivity());
		// The cast picks the handleResponse overload taking a ResponseHandler; none is given.
		fragment.handleResponse(response, (ResponseHandler) null);
	}

	public void onFailure(Throwable e, String errorResponse) {
		MessageHelper.hideLoading(fragment.getBaseActivity());
		Logger.error(errorResponse, new Exception(e));
		MessageHelper.showShortToast(fragment.getBaseActivity(), "当前网络不给力");
	}
}
