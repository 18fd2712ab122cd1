/*
 * Saves the phone-number sharing switch to the "local_data" preferences on each toggle;
 * MyInfoFragment reads the same key, defaulting to on.
 */
package com.pelberel.password.ui;

import android.widget.CompoundButton;

import com.e.storage.PreferenceUtil;

class ShareSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final MyInfoFragment fragment;

    ShareSwitchListener(final MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        PreferenceUtil.saveValue(fragment.getHostActivity(), "local_data", "share_phone_num_switch", isChecked);

    }
}
