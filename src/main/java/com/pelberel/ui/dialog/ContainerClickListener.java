/*
 * Forwards each click to MaintainServiceDialog's ServiceListener.onContainerClick. The listener is
 * read at click time, so a later setServiceListener takes effect, and clicks made while it is null
 * are dropped.
 */
package com.pelberel.ui.dialog;

import android.view.View;

class ContainerClickListener implements View.OnClickListener {

    final MaintainServiceDialog dialog;

    ContainerClickListener(MaintainServiceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onContainerClick();
        }
    }
}
