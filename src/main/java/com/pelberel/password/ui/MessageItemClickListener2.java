package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.pelberel.bean.CarMessageQueryBean;
import com.pelberel.bean.MsgCenterBean;
import com.pelberel.util.ListUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class MessageItemClickListener2 implements AdapterView.OnItemClickListener {
    final ViolateMessageFragment owner;

    MessageItemClickListener2(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        CarMessageQueryBean carmessagequerybean = (CarMessageQueryBean) view
                .getTag(R.id.tv_read_flag);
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
                        msgcenterbean.setTotal(Integer.toString(ListUtil.toInt(msgcenterbean.getTotal())
                                - 1));
                        break;
                    }
                }

            }
            owner.adapter.notifyDataSetChanged();
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", carmessagequerybean.getName());
        bundle.putString("description", carmessagequerybean.getDescription());
        bundle.putString("date", carmessagequerybean.getDate());
        owner.getHostActivity().showFragmentWithArgs(MessageDetailFragment.class,
                MessageDetailFragment.TAG, 1, true, bundle);
    }
}
