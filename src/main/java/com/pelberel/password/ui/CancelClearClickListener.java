package com.pelberel.password.ui;

import android.content.DialogInterface;

class CancelClearClickListener implements DialogInterface.OnClickListener {
    final ViolateMessageFragment owner;

    CancelClearClickListener(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
