/*
 * Opens ParkMapFragment for TravelView once parking data exists, first saving the car's latitude
 * and longitude as "mapParkLat" and "mapParkLon". Without parking data, the click posts
 * /tbox/parkingArea for the current coordinates, handled by parkingAreaCallback. It then shows a
 * toast and returns without opening the map.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.ParkMapFragment;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

class ParkingClickListener implements View.OnClickListener {

	final TravelView page;

	ParkingClickListener(TravelView page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// When page.park is null, the request is sent only if both coordinates are non-null,
		// non-empty strings.
		if (page.park == null) {
			if (page.latitude != null && !"".equals(page.latitude)
					&& page.longitude != null && !"".equals(page.longitude)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put(
						"latitude",
						page.latitude);
				params.put(
						"longitude",
						page.longitude);
				page.getActivity().postWithToken(
						"/tbox/parkingArea",
						page.parkingAreaCallback,
						params);
			}
			MessageHelper.showShortToast(page.getActivity(), "当前网络不给力");
			return;
		}
		PreferenceUtil.saveValue((Context) page.getActivity(), "local_data",
				"mapParkLat", (Object) page.latitude);
		PreferenceUtil.saveValue((Context) page.getActivity(), "local_data",
				"mapParkLon", (Object) page.longitude);
		page.getActivity().showFragment(ParkMapFragment.class,
				ParkMapFragment.TAG, 1, true);
	}
}
