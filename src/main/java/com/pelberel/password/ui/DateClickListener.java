package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.android.R;
import com.pelberel.bean.FourSInfoBean;
import com.pelberel.ui.dialog.DatePickerDialog;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 选取预约日期: shows the date picker and asks the chosen shop's reservation dates, which
 * ReservationDatesListener marks in it. A picked day goes into dateText as "yyyy-MM-dd", and its
 * free times into the time list.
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
		String day = ListUtil.formatDate(date);
		fragment.dateText.setText(day);
		// The picked day's free times, as ReservationInfoCallback shows the first day's.
		for (FourSInfoBean bean : fragment.fourSInfoList) {
			if ("1".equals(bean.getIsReservation()) && day.equals(bean.getDate())) {
				ReservationInfoCallback.showTimes(fragment, bean);
			}
		}
		fragment.serviceAdapter.dismiss();
	}
}
