/*
 * Turns the data field of a reply into CarReservationBean entries. It converts each entry's date
 * string to a Calendar via ListUtil.parseDate and hands the list to serviceAdapter as its selected
 * dates. Failures are ignored.
 */
package com.pelberel.password.ui;

import com.pelberel.bean.CarReservationBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

class ReservationDatesListener implements ResponseHandler {
	final MaintainReserveFragment fragment;

	ReservationDatesListener(MaintainReserveFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Map<String, String> ret) {
		List<CarReservationBean> list = JsonUtils.jsonToObject(
				ret.get("data"), ArrayList.class, CarReservationBean.class);
		if (null != list && list.size() > 0) {
			List<Calendar> dates = new ArrayList<Calendar>();
			// The loop makes one Calendar per bean, in reply order; for example, three beans give
			// three selected dates.
			for (CarReservationBean bean : list) {
				Calendar calendar = Calendar.getInstance();
				// Calendar.getInstance starts at the current moment, and setTime then replaces
				// that with the parsed date.
				calendar.setTime(ListUtil.parseDate(bean.getDate()));
				dates.add(calendar);
			}
			// This is reached only when at least one date was parsed; null or empty data leaves
			// serviceAdapter's earlier selection as it was.
			if (dates.size() > 0) {
				fragment.serviceAdapter.setSelectedDates(dates);
			}
		}
	}

	@Override
	public void onFailure(Map<String, String> ret) {

	}
}
