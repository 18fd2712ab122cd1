package com.pelberel.password.ui;

import android.content.DialogInterface;

/**
 * Positive button: starts the fly animation from the row recorded in selectedView.
 */
class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final PoiSearchFragment fragment;

    ConfirmDialogListener(
            final PoiSearchFragment paramPoiSearchFragment) {
        this.fragment = paramPoiSearchFragment;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.fragment.animateFromView(this.fragment.selectedView);
    }
}
