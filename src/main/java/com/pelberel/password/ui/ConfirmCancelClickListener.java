/*
 * Positive button of the cancel dialog. It closes the dialog, shows the spinner and posts the
 * fragment's reservationId as "id" with the token, and CancelReservationHandler handles the reply.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

class ConfirmCancelClickListener implements DialogInterface.OnClickListener {
	final MaintenanceRepairFragment	fragment;

	ConfirmCancelClickListener(MaintenanceRepairFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		MessageHelper.showLoading(fragment.getHostActivity());
		Map<String, String> map = new HashMap<String, String>();
		// reservationId is set only in the fragment's onSuccess, from the first returned entry, so
		// it is null until such a reply arrives.
		map.put("id", fragment.reservationId);
		fragment.getHostActivity().postWithToken("/tbox/cancelReservation", fragment.cancelHandler,
				map);
	}
}
