/*
 * Negative-button handler for the clear dialog built in MessageListFragment2: it only dismisses
 * the dialog, so nothing is deleted.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

class ClearCancelListener implements DialogInterface.OnClickListener {
    final MessageListFragment2 owner;

    ClearCancelListener(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
