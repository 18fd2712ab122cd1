/*
 * Hides CityChooseFragment's side-bar letter flag, reached through the SideBarListener that posts
 * this task after a delay.
 */
package com.pelberel.password.ui;

import android.view.View;

class HideFlagTask implements Runnable {
    final SideBarListener listener;
    HideFlagTask(SideBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.sideFlag.setVisibility(View.GONE);
    }
}
