/*
 * Opens the maintenance and repair page from the home panel after saving "1" under
 * maintain_page_tab in local_data, so the value is stored before the page is shown.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.MaintenanceRepairFragment;

class MaintainClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel used as the activity host for navigation.
     */
    final HomeView panel;
    
    MaintainClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "maintain_page_tab", (Object) "1");
        panel.getActivity().showFragment( MaintenanceRepairFragment.class, MaintenanceRepairFragment.TAG, 1, true);
    }
}
