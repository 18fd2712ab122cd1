/*
 * Opens the message center page when clicked, passing the page class and tag to the panel's
 * activity with the flags 1 and true.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.pelberel.password.ui.MessageCenterFragment;

class MessageCenterClickListener implements View.OnClickListener {
    
    /**
     * Enclosing panel used as the activity host for navigation.
     */
    final HomeView panel;
    
    MessageCenterClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        panel.getActivity().showFragment(MessageCenterFragment.class, MessageCenterFragment.TAG, 1, true);
    }
}
