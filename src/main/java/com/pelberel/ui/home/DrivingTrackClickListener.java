/*
 * Opens the driving-track page when clicked, handing its class and tag to the panel's activity
 * with the flags 1 and true used by every navigation listener here.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.pelberel.password.ui.DrivingTrackFragment;

class DrivingTrackClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel used as the activity host for navigation.
     */
    final HomeView panel;
    
    DrivingTrackClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        panel.getActivity().showFragment( DrivingTrackFragment.class, DrivingTrackFragment.TAG, 1, true);
    }
}
