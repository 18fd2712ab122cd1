/*
 * Handles the parsed reply to a car-location request for a TravelView. It destroys any earlier
 * marker, copies the first entry's coordinates, address and time into the page, and asks the page
 * to draw a marker there. An empty list or a blank coordinate shows a toast instead.
 */
package com.pelberel.ui.home;

import com.pelberel.android.R;
import com.pelberel.bean.CarLocationBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CarLocationCallback implements ResponseHandler {

	final TravelView page;

	CarLocationCallback(TravelView page) {
		this.page = page;
	}

	@Override
	public void onSuccess(Map<String, String> params) {
		List<CarLocationBean> info = JsonUtils.jsonToObject(
				params.get("data"), ArrayList.class, CarLocationBean.class);

		if (page.marker != null) {
			page.marker.destroy();
		}
		if (ListUtil.isEmpty(info)) {
			MessageHelper.showShortToast(page.getActivity(), "未查询到当前车位置");
			return;
		}
		// Only the first entry is read. The page fields are assigned before the blank check, so a
		// blank location still overwrites the earlier values.
		page.latitude = info.get(0).getLatitude();
		page.longitude = info.get(0).getLongitude();
		page.markerTitle = info.get(0).getAddress();
		page.markerSnippet = info.get(0).getTime();
		if (page.latitude == null || "".equals(page.latitude)
				|| page.longitude == null || "".equals(page.longitude)) {
			MessageHelper.showShortToast(page.getActivity(), "未查询到当前车位置");
			return;
		}
		page.addMarkersToMap(page.latitude, page.longitude, "2");
	}

	@Override
	public void onFailure(Map<String, String> params) {
		MessageHelper.showShortToast(page.getActivity(),
				page.getActivity().getString(R.string.blank_data));
	}
}
