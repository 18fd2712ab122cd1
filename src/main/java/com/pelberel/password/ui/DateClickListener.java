package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.android.R;
import com.pelberel.ui.dialog.DatePickerDialog;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 选取预约日期: shows the date picker and asks the chosen shop's reservation dates, which
 * ReservationDatesListener marks in it. A picked day goes into dateText as "yyyy-MM-dd".
 */
class DateClickListener implements View.OnClickListener, DatePickerDialog.DateListener {
	final MaintainReserveFragment fragment;

	DateClickListener(MaintainReserveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.serviceAdapter == null) {
			fragment.serviceAdapter = new DatePickerDialog(fragment.getHostActivity(), R.style.customDialog);
			fragment.serviceAdapter.setDateListener(this);
		}
		fragment.serviceAdapter.show();
		MessageHelper.showLoading(fragment.getHostActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("code", fragment.repairerCode);
		fragment.getHostActivity().postWithToken("/tbox/repairerReservationList",
				fragment.repairHandler, params);
	}

	@Override
	public void onDateSelected(Date date) {
		fragment.dateText.setText(ListUtil.formatDate(date));
		fragment.serviceAdapter.dismiss();
	}
}
