/*
 * Handles the confirm dialog's positive button by starting the fly animation from the row the
 * fragment stored as selectedView.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final PoiSearchFragment fragment;

    ConfirmDialogListener(
            final PoiSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.fragment.animateFromView(this.fragment.selectedView);
    }
}
