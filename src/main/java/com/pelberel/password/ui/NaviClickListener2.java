/*
 * Installed by showSendSuccess on the confirm button; a click opens MainFragment through the host
 * activity.
 */
package com.pelberel.password.ui;

import android.view.View;

class NaviClickListener2 implements View.OnClickListener {
    final ParkListFragment owner;

    NaviClickListener2(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(final View view) {
        owner.getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
    }
}
