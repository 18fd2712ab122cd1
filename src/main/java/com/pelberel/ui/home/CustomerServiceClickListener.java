/*
 * Opens the customer service page from the home panel by asking the panel's activity to show it,
 * with the same 1 and true arguments the other navigation listeners here pass.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.pelberel.password.ui.CustomerServiceFragment;

class CustomerServiceClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel used as the activity host for navigation.
     */
    final HomeView panel;
    
    CustomerServiceClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        panel.getActivity().showFragment( CustomerServiceFragment.class, CustomerServiceFragment.TAG, 1, true);
    }
}
