/*
 * Negative button of the send confirmation dialog: it only closes the dialog and leaves the
 * selected park and row as they are.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {
    final ParkListFragment owner;

    CancelClickListener2(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
