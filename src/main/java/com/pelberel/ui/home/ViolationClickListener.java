/*
 * Sends the user to the violation query form or to the violation list, depending on whether the
 * stored login info already holds what a query needs.
 */
package com.pelberel.ui.home;

import android.text.TextUtils;
import android.view.View;

import com.pelberel.password.ui.ViolateListFragment;
import com.pelberel.password.ui.ViolateQueryFragment;

class ViolationClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel carrying login info and the activity host for
     * violation-query navigation.
     */
    final HomeView panel;
    
    ViolationClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty is true for null or empty text, so a missing engine number, car number
        // or violation city sends the user to the query form. The list opens only when all three
        // are present.
        if (TextUtils.isEmpty(panel.loginInfo.getEngineNum()) || TextUtils.isEmpty(panel.loginInfo.getCarNum()) || TextUtils.isEmpty(panel.loginInfo.getViolateCity())) {
            panel.getActivity().showFragment( ViolateQueryFragment.class, ViolateQueryFragment.TAG, 1, true);
        } else {
            panel.getActivity().showFragment( ViolateListFragment.class, ViolateListFragment.TAG, 1, true);
        }
    }
}
