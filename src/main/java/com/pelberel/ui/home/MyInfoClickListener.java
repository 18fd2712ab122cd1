/*
 * Opens the personal information page when clicked by handing its class and tag to the panel's
 * activity, like the other home navigation listeners.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.pelberel.password.ui.MyInfoFragment;

class MyInfoClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel used as the activity host for navigation.
     */
    final HomeView panel;
    
    MyInfoClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        panel.getActivity().showFragment( MyInfoFragment.class, MyInfoFragment.TAG, 1, true);
    }
}
