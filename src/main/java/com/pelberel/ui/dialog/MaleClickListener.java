/*
 * Forwards each click to SexPickerDialog's SexListener.onMaleSelected. The listener is read at
 * click time, and a click is skipped while it is null.
 */
package com.pelberel.ui.dialog;

import android.view.View;

class MaleClickListener implements View.OnClickListener {

    final SexPickerDialog dialog;

    MaleClickListener(SexPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onMaleSelected();
        }
    }
}
