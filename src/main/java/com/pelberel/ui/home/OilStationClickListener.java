/*
 * Responds to taps on the oil station panel: while no station is loaded it asks the server for
 * stations near the last fix, and once one is loaded it stores that fix in preferences and opens
 * OilStationMapFragment.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.OilStationMapFragment;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

class OilStationClickListener implements android.view.View.OnClickListener {

	final TravelView travelView;

	OilStationClickListener(TravelView travelview) {
		travelView = travelview;
	}

	@Override
	public void onClick(View view) {
		if (travelView.oilStation == null) {
			// The request is sent only when both coordinate strings are set and non-empty, that
			// is, after TravelView has received a location fix.
			if (travelView.latitude != null && !"".equals(travelView.latitude) && travelView.longitude != null
					&& !"".equals(travelView.longitude)) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("latitude", travelView.latitude);
				map.put("longitude", travelView.longitude);
				travelView.getActivity().postWithToken("/tbox/stations", travelView.oilStationsCallback, map);
			}
			MessageHelper.showShortToast(travelView.getActivity(), "当前网络不给力");
		} else {
			// Both coordinates are saved in the local_data store before the fragment is shown.
			PreferenceUtil.saveValue(travelView.getActivity(), "local_data", "mapOilLat", (Object) travelView.latitude);
			PreferenceUtil.saveValue(travelView.getActivity(), "local_data", "mapOilLon", (Object) travelView.longitude);

			travelView.getActivity().showFragment(OilStationMapFragment.class, OilStationMapFragment.TAG, 1, true);
		}
	}
}
