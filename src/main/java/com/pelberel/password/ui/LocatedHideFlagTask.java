/*
 * Hides LocatedCityFragment's side-bar letter flag when the delayed post from
 * LocatedSideBarListener runs.
 */
package com.pelberel.password.ui;

import android.view.View;

class LocatedHideFlagTask implements Runnable {
    final LocatedSideBarListener listener;
    LocatedHideFlagTask(LocatedSideBarListener fragment) {
        this.listener = fragment;
    }

    @Override
    public void run() {
        listener.fragment.sideFlag.setVisibility(View.GONE);
    }
}
