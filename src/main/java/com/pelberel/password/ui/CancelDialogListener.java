package com.pelberel.password.ui;

import android.content.DialogInterface;

/**
 * Dismisses only. selectedPoi and selectedView keep the tapped row.
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final PoiSearchFragment fragment;

    CancelDialogListener(
            final PoiSearchFragment paramPoiSearchFragment) {
        this.fragment = paramPoiSearchFragment;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
    }
}
