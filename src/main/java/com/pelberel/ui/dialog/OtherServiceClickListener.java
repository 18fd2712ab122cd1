/*
 * Forwards each click to MaintainServiceDialog's ServiceListener.onOtherServiceClick. The listener
 * is read at click time, and clicks made while it is null do nothing.
 */
package com.pelberel.ui.dialog;

import android.view.View;

class OtherServiceClickListener implements View.OnClickListener {

    final MaintainServiceDialog dialog;

    OtherServiceClickListener(MaintainServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onOtherServiceClick();
        }
    }
}
