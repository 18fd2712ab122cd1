/*
 * Opens the travel chart page from the home panel. It first saves "0" under chart_from in the
 * local_data preferences, so the value is already stored when the chart page is shown.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.TravelChartFragment;

class ChartClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel used as the activity host for navigation.
     */
    final HomeView panel;
    
    ChartClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "chart_from", (Object) "0");
        panel.getActivity().showFragment( TravelChartFragment.class, TravelChartFragment.TAG, 1, true);
    }
}
