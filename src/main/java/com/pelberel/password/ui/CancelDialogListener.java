/*
 * Handles the confirm dialog's negative button by dismissing the dialog, leaving the selected row
 * and fragment state untouched.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final PoiSearchFragment fragment;

    CancelDialogListener(
            final PoiSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
