/*
 * Positive-button handler for the clear dialog. It shows the loading indicator and posts the
 * current messageTypeId to the server's delete-by-type endpoint through the host activity, with
 * owner.deleteCallback as the handler.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

class ClearConfirmListener implements DialogInterface.OnClickListener {
    final MessageListFragment2 owner;

    ClearConfirmListener(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Sends the whole-type delete. MessageDeleteCallback hides the loading indicator.
        MessageHelper.showLoading(owner.getHostActivity());
        Map<String, String> params = new HashMap<>();
        // owner.messageTypeId is read from the fragment's "messageTypeId" argument in initData.
        params.put("messageTypeId", owner.messageTypeId);
        owner.getHostActivity().postWithToken("/tbox/deleteMessageByType", owner.deleteCallback, params);
    }
}
