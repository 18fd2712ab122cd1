/*
 * Forwards each click to SexPickerDialog's SexListener.onFemaleSelected. The listener is read at
 * click time, and a click is skipped while it is null.
 */
package com.pelberel.ui.dialog;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {

    final SexPickerDialog dialog;

    FemaleClickListener(SexPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onFemaleSelected();
        }
    }
}
