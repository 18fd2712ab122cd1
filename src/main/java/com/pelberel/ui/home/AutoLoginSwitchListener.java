/*
 * Saves MoreView's auto-login checkbox state to local_data preferences on every change.
 */
package com.pelberel.ui.home;

import android.widget.CompoundButton;

import com.e.storage.PreferenceUtil;

class AutoLoginSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final MoreView owner;

    AutoLoginSwitchListener(MoreView owner) {
        this.owner = owner;
    }

    /**
     * MoreView.initData also negates when it reads the flag, so the value round-trips: checking
     * the box saves false, which reads back as checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // the stored flag is the inverse of the check state
        PreferenceUtil.saveValue(owner.getActivity(), "local_data",
                "auto_login", !isChecked);
    }
}
