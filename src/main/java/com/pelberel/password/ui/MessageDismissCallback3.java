/*
 * Handles a swipe-dismiss in the message list by deleting that message on the server and from the
 * local list. An unread message is also marked read on the server, and the total cached for its
 * type is lowered by one before the row is removed.
 */
package com.pelberel.password.ui;

import com.pelberel.bean.CarMessageQueryBean;
import com.pelberel.bean.MsgCenterBean;
import com.pelberel.ui.widget.refresh.SwipListView;
import com.pelberel.util.ListUtil;
import com.e.log.Logger;

import java.util.HashMap;
import java.util.Map;

class MessageDismissCallback3 implements SwipListView.OnDismissCallback {
    final MessageListFragment2 owner;

    MessageDismissCallback3(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(int position) {

        // The position passed in is one higher than the index in messages, so position 3 maps to
        // messages.get(2).
        position = position - 1;
        // If the shifted index is past the end of messages, the dismiss is only logged; nothing is
        // sent or removed.
        if (position >= owner.messages.size()) {
            Logger.error("亲，你的手速太快了，删除失败。");
            return;
        }
        CarMessageQueryBean item = owner.messages.get(position);

        // 通知服务端删除
        owner.getHostActivity().postRequest("/tbox/deleteMessage?id=" + item.getId(), null);

        // 如果还没有阅读，则更新总条数缓存
        if ("0".equals(item.getReaded())) {
            item.setReaded("1");
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", item.getId());
            owner.getHostActivity().postWithToken("/tbox/readMessage", null, params);
            // 同时修改本消息种类的总数缓存
            if (!ListUtil.isEmpty(owner.messageTypes)) {
                for (MsgCenterBean bean : owner.messageTypes) {
                    if (owner.messageTypeId.equals(bean.getId())) {
                        // The total is stored as a string, so "5" is parsed, lowered and stored as
                        // "4".
                        bean.setTotal(Integer.toString(ListUtil.toInt(bean.getTotal()) - 1));
                        break;
                    }
                }
            }
        }

        // 删除本地显示
        owner.messages.remove(position);
        owner.adapter.notifyDataSetChanged();
    }
}
