/*
 * Reports the outcome of a reservation. Success shows a "reservation succeeded" toast and leaves
 * the screen through the host activity's onBackPressed. Failure shows the server's message field
 * as a toast, or nothing when that field is null or empty.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;

import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

import java.util.Map;

class ReservationResultListener implements ResponseHandler {
	final MaintainReserveFragment fragment;

	ReservationResultListener(MaintainReserveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Map<String, String> ret) {
		MessageHelper.showShortToast(fragment.getHostActivity(), "预约成功");
		fragment.getHostActivity().onBackPressed();
	}

	@Override
	public void onFailure(Map<String, String> ret) {
		String msg = ret.get("message");
		if (!TextUtils.isEmpty(msg)) {
			MessageHelper.showShortToast(fragment.getHostActivity(), msg);
		}
	}
}
