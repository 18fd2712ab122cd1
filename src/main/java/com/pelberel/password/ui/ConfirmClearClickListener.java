package com.pelberel.password.ui;

import android.content.DialogInterface;

import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

class ConfirmClearClickListener implements DialogInterface.OnClickListener {
    final ViolateMessageFragment owner;

    ConfirmClearClickListener(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        MessageHelper.showLoading(owner.getHostActivity());
        Map<String, String> map = new HashMap<String, String>();
        map.put("messageTypeId", owner.messageTypeId);
        owner.getHostActivity().postWithToken("/tbox/deleteMessageByType", owner.deleteCallback, map);
    }
}
