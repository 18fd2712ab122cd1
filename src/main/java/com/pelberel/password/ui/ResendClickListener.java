/*
 * Installed by showSendFailure; a click reposts the still-selected park through navigateToPark.
 */
package com.pelberel.password.ui;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final ParkListFragment owner;

    ResendClickListener(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(final View view) {
        owner.navigateToPark();
    }
}
