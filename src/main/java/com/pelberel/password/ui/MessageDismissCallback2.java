package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.bean.CarMessageQueryBean;
import com.pelberel.bean.MsgCenterBean;
import com.pelberel.ui.widget.refresh.SwipListView;
import com.pelberel.util.ListUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class MessageDismissCallback2 implements SwipListView.OnDismissCallback {
    final ViolateMessageFragment owner;

    MessageDismissCallback2(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void onDismiss(int i) {
        i--;
        if (i >= owner.messages.size()) {
            Logger.error("\u4EB2\uFF0C\u4F60\u7684\u624B\u901F\u592A\u5FEB\u4E86\uFF0C\u5220\u9664\u5931\u8D25\u3002");
        } else {
            CarMessageQueryBean carmessagequerybean = (CarMessageQueryBean) owner.messages.get(i);
            owner.getHostActivity().postRequest((new StringBuilder())
                    .append("/tbox/deleteMessage?id=").append(carmessagequerybean.getId()).toString(),
                    null);
            if ("0".equals(carmessagequerybean.getReaded())) {
                carmessagequerybean.setReaded("1");
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", carmessagequerybean.getId());
                owner.getHostActivity().postWithToken("/tbox/readMessage", null, map);
                if (!ListUtil.isEmpty(owner.messageTypes)) {
                    for (Iterator<MsgCenterBean> iterator = owner.messageTypes.iterator(); iterator
                            .hasNext();) {
                        MsgCenterBean msgcenterbean = iterator.next();
                        if (owner.messageTypeId.equals(msgcenterbean.getId())) {
                            msgcenterbean.setTotal(Integer.toString(ListUtil
                                    .toInt(msgcenterbean.getTotal()) - 1));
                            break;
                        }
                    }

                }
            }
            owner.messages.remove(i);
            owner.adapter.notifyDataSetChanged();
        }
    }

}
