package com.pelberel.password.ui;

import com.pelberel.bean.MsgCenterBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.ListUtil;

import java.util.Iterator;
import java.util.Map;

class ClearTypeCallback implements ResponseHandler {
    final ViolateMessageFragment owner;

    ClearTypeCallback(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        owner.messages.clear();
        owner.adapter.notifyDataSetChanged();
        if (!ListUtil.isEmpty(owner.messageTypes)) {
            for (Iterator<MsgCenterBean> iterator = owner.messageTypes.iterator(); iterator
                    .hasNext();) {
                MsgCenterBean msgcenterbean = iterator.next();
                if (owner.messageTypeId.equals(msgcenterbean.getId())) {
                    msgcenterbean.setTotal("0");
                    return;
                }
            }

        }
    }

    @Override
    public void onFailure(Map<String, String> map) {
    }
}
