/*
 * Handles messages on the looper of the thread that built it; what code 1, sent by
 * sendRefreshMessage, hides the sending tip dialog that navigateToPark shows, and other codes are
 * ignored.
 */
package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;

import com.pelberel.util.MessageHelper;

class ListMessageHandler extends Handler {
    final ParkListFragment owner;

    ListMessageHandler(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 1:
                MessageHelper.hideTipDialog(owner.getHostActivity());
                break;

            default:
                break;
        }
    }
}
