/*
 * Applies a successful delete-by-type locally. It empties the shown list, redraws the adapter and
 * sets the cached total of the matching message type to "0". MessageDeleteCallback runs it through
 * handleResponse, and failures do nothing here.
 */
package com.pelberel.password.ui;

import com.pelberel.bean.MsgCenterBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.ListUtil;

import java.util.Map;

class ClearMessageCallback implements ResponseHandler {
    final MessageListFragment2 owner;

    ClearMessageCallback(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> rt) {
        owner.messages.clear();
        owner.adapter.notifyDataSetChanged();

        // 清空此消息种类的总条数缓存
        if (!ListUtil.isEmpty(owner.messageTypes)) {
            for (MsgCenterBean bean : owner.messageTypes) {
                if (owner.messageTypeId.equals(bean.getId())) {
                    bean.setTotal("0");
                    // Returning stops at the first type whose id matches, so any later duplicate
                    // keeps its total.
                    return;
                }
            }
        }
    }

    @Override
    public void onFailure(Map<String, String> rt) {
    }

}
