/*
 * Shows a fuel station on TravelView from a parsed reply. The raw data JSON is cached under
 * "mapOilJson", and the first station's name and distance fill the page labels. An empty list
 * changes nothing.
 */
package com.pelberel.ui.home;

import android.content.Context;

import com.e.storage.PreferenceUtil;
import com.pelberel.bean.OilStationBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OilStationCallback implements ResponseHandler {

	final TravelView page;

	OilStationCallback(TravelView page) {
		this.page = page;
	}

	@Override
	public void onSuccess(Map<String, String> params) {
		List<OilStationBean> info = JsonUtils.jsonToObject(
				params.get("data"), ArrayList.class,
				OilStationBean.class);
		if (ListUtil.isEmpty(info)) {
			return;
		}
		if (info.size() > 0) {
			PreferenceUtil.saveValue((Context) page.getActivity(), "local_data",
					"mapOilJson", (Object) params.get("data"));

			// Only the first entry is displayed. Its distance is written between a prefix and a
			// metres suffix, so "350" reads as 350 metres.
			page.oilStation = info.get(0);
			String oilName = page.oilStation.getName();
			String distance = page.oilStation.getDistance();
			page.oilStationName.setText(oilName);
			page.oilStationDistance.setText("距离" + distance + "米");
		}
	}

	@Override
	public void onFailure(Map<String, String> params) {

	}
}
