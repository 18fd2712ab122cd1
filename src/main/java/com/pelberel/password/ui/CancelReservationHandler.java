/*
 * Handles the server reply to the cancel request that ConfirmCancelClickListener sends. Each
 * outcome hides the spinner and logs the body. A success with result "0" reloads the reservation
 * through the fragment's reservationHandler so the panel shows the change. Any other result shows
 * the server's message, and a failure shows a network toast.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

class CancelReservationHandler extends HttpResponseHandler {

	final MaintenanceRepairFragment	fragment;

	CancelReservationHandler(MaintenanceRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response);
		Map<String, String> result = JsonUtils.jsonToStringMap(response);

		// Only "0" counts as success; any other value, including a missing one, falls to the
		// message branch.
		if ("0".equals(result.get("result"))) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "取消成功");
			// A new spinner is needed because the first one was hidden above;
			// ReservationLoadHandler hides it on either outcome of the reload.
			MessageHelper.showLoading(fragment.getHostActivity());
			fragment.getHostActivity().postRequest("/tbox/reservation", fragment.reservationHandler);
		} else {
			String message = result.get("message");
			// An empty or absent message shows nothing, so that failure is visible only in the
			// log.
			if (!TextUtils.isEmpty(message)) {
				MessageHelper.showShortToast(fragment.getHostActivity(), message);
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response, new Exception(error));
		MessageHelper.showShortToast(fragment.getHostActivity(),
				"当前网络不给力");
	}
}
