/*
 * Positive button of the send confirmation dialog: starts the fly-away animation for the row that
 * ParkItemClickListener stored in selectedView.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

class ConfirmClickListener2 implements DialogInterface.OnClickListener {
    final ParkListFragment owner;

    ConfirmClickListener2(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.moveCarFromView(owner.selectedView);
    }
}
