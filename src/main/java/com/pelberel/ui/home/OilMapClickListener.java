package com.pelberel.ui.home;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.OilStationMapFragment;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

class OilMapClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel providing coordinates, station data, and the activity
     * host for navigation.
     */
    final HomeView panel;
    
    OilMapClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        // A coordinate of exactly 0.0 counts as not yet known, and a null station list is refused
        // too; the toast is shown and nothing is saved.
        if (panel.currentLongitude == 0.0d || panel.currentLatitude == 0.0d || panel.oilStation == null) {
        	MessageHelper.showShortToast(panel.getActivity(), "\u5f53\u524d\u7f51\u7edc\u4e0d\u7ed9\u529b");
            return;
        }
        String data = JsonUtils.beanToJson(panel.oilStation);
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "mapOilIndex", (Object) "1");
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "mapOilLat", (Object) Double.toString(panel.currentLatitude));
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "mapOilLon", (Object) Double.toString(panel.currentLongitude));
        // The beanToJson output is wrapped in square brackets; all map values are saved before
        // switching so the map page finds them.
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "mapOilJson", (Object) ("[" + data + "]"));
        panel.getActivity().showFragment( OilStationMapFragment.class, OilStationMapFragment.TAG, 1, true);        
    }
}
