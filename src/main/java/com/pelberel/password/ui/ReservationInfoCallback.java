/*
 * Handles the reservation-info reply for MaintainReserveFragment. When result is "0", the data
 * list replaces the contents of fourSInfoList. The first entry whose isReservation is "1" then
 * sets dateText, and showTimes fills timeBeans from that entry's comma-separated times. Network
 * failures hide loading, log the error and show a poor-network toast.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.bean.FourSInfoBean;
import com.pelberel.bean.TimeBean;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ReservationInfoCallback extends com.android.http.HttpResponseHandler {
	final MaintainReserveFragment fragment;

	ReservationInfoCallback(MaintainReserveFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void onSuccess(String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response);
		Map<String, String> ret = JsonUtils.jsonToStringMap(response);
		String result = ret.get("result");
		// Any other result value, or a missing one, leaves the fragment's list and texts
		// unchanged, and no message is shown.
		if ("0".equals(result)) {
			List<FourSInfoBean> list = JsonUtils.jsonToObject(
					ret.get("data"), ArrayList.class, FourSInfoBean.class);
			if (!ListUtil.isEmpty(list) && list.size() > 0) {
				// clear and addAll change the existing list in place rather than swapping in a new
				// list object.
				fragment.fourSInfoList.clear();
				fragment.fourSInfoList.addAll(list);
				// Only the first entry marked as reservable fills the date and time slots
				for (FourSInfoBean bean : fragment.fourSInfoList) {
					if ("1".equals(bean.getIsReservation())) {
						fragment.dateText.setText(bean.getDate());
						showTimes(fragment, bean);
						return;
					}
				}
			}
		}
	}

	/** The date's free times into the time list; timeText shows the first. */
	static void showTimes(MaintainReserveFragment fragment, FourSInfoBean bean) {
		// For example, "09:00,10:00" gives two TimeBeans and sets timeText to "09:00"; split
		// returns at least one element, so the first branch always runs.
		String[] timeZone = bean.getTime().split(",");
		// The old slots are cleared first so times from an earlier date never mix with the new
		// ones.
		fragment.timeBeans.clear();
		if (null != timeZone && timeZone.length > 0) {
			fragment.timeText.setText(timeZone[0]);
			for (int i = 0; i < timeZone.length; i++) {
				TimeBean timeBean = new TimeBean();
				timeBean.setTime(timeZone[i]);
				fragment.timeBeans.add(timeBean);
			}
		}
		// This tells timeAdapter to redraw from the rebuilt timeBeans.
		fragment.timeAdapter.notifyDataSetChanged();
	}

	public void onFailure(Throwable e, String response) {
		MessageHelper.hideLoading(fragment.getHostActivity());
		Logger.error(response, new Exception(e));
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
