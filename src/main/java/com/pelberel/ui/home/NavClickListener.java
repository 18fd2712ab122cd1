package com.pelberel.ui.home;

import android.view.View;

import com.pelberel.password.ui.NavPage;

/**
 * Opens NavPage with the same switchPage flags (1, true) as the other home shortcuts.
 */
class NavClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel used as the activity host for navigation.
     */
    final HomeView panel;
    
    NavClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        panel.getActivity().showFragment(NavPage.class, NavPage.TAG, 1, true);
    }
}
