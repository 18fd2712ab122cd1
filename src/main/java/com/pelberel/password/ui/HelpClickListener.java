/*
 * Opens ControlSetupPage through the host activity when the help text of RemoteControlFragment is
 * tapped.
 */
package com.pelberel.password.ui;

import android.view.View;

/**
 * Help text listener used by RemoteControlFragment
 */
class HelpClickListener implements View.OnClickListener {
    final RemoteControlFragment owner;

    HelpClickListener(RemoteControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 跳转远程控制使用说明页面
        owner.getHostActivity().showFragment(ControlSetupPage.class,
                ControlSetupPage.TAG, 1, true);
    }

}
