/*
 * Picks between the remote-control setup page and the remote-control page on click. It uses the
 * controlfirst preference as a list of usernames, each ended by "$". A user not yet in that list
 * is appended and sent to setup, so the next click by that user goes straight to the
 * remote-control page.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.ControlSetupPage;
import com.pelberel.password.ui.RemoteControlFragment;

class ControlFirstClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel used as the activity host for page navigation.
     */
    final HomeView panel;
    
    ControlFirstClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        String controlFirst = PreferenceUtil.getString(panel.getActivity(), "local_data", "controlfirst", "");
        String username = PreferenceUtil.getString(panel.getActivity(), "local_data", "username", "");
        if (controlFirst == null || "".equals(controlFirst)) {
            PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "controlfirst", (Object) new StringBuilder(String.valueOf(controlFirst)).append(username).append("$").toString());
            panel.getActivity().showFragment( ControlSetupPage.class, ControlSetupPage.TAG, 1, true);
        } else if (("$" + controlFirst).contains("$" + username + "$")) {
            panel.getActivity().showFragment( RemoteControlFragment.class, RemoteControlFragment.TAG, 1, true);
        } else {
            PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "controlfirst", (Object) new StringBuilder(String.valueOf(controlFirst)).append(username).append("$").toString());
            panel.getActivity().showFragment( ControlSetupPage.class, ControlSetupPage.TAG, 1, true);
        }
    }
}
