/*
 * Hides the sending tip dialog when a message with what 1 arrives, as posted by postHideLoading;
 * any other what value is ignored.
 */
package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;

import com.pelberel.util.MessageHelper;

class HideLoadingHandler extends Handler {
    final PoiSearchFragment fragment;

    HideLoadingHandler(final PoiSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        default:
            return;
        case 1:
            MessageHelper.hideTipDialog(this.fragment.getHostActivity());
        }
    }
}
