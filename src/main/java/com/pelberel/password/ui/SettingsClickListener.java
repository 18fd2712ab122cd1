package com.pelberel.password.ui;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MessageCenterFragment owner;

    SettingsClickListener(MessageCenterFragment messagecenterfragment) {
        owner = messagecenterfragment;
    }

    @Override
    public void onClick(View view) {
        owner.getHostActivity().showFragment(MessageRemindFragment.class, MessageRemindFragment.TAG, 1, true);
    }
}
