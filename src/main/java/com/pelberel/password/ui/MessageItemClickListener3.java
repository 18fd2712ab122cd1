/*
 * Opens a tapped message in SpreadDetailFragment, passing its descriptionURL as "htmlUrl" and its
 * name as "title". An unread message ("0") is first marked "1" locally and on the server. The
 * cached total for the current type is then lowered by one, and the adapter is redrawn so the read
 * flag disappears.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.pelberel.bean.CarMessageQueryBean;
import com.pelberel.bean.MsgCenterBean;
import com.pelberel.util.ListUtil;
import com.e.log.Logger;

import java.util.HashMap;
import java.util.Map;

class MessageItemClickListener3 implements AdapterView.OnItemClickListener {
    final MessageListFragment2 owner;

    MessageItemClickListener3(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.error("setOnItemClickListener()....");

        // The item comes from the keyed tag that MessageAdapter.getView sets on each row, not from
        // position, so no index shift is needed here.
        CarMessageQueryBean item = (CarMessageQueryBean) view.getTag(R.id.tv_read_flag);
        // 请求查看详情接口，更改阅读状态
        if ("0".equals(item.getReaded())) {
            item.setReaded("1");
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", item.getId());
            owner.getHostActivity().postWithToken("/tbox/readMessage", null, params);

            // 同时修改本消息种类的总数缓存
            if (!ListUtil.isEmpty(owner.messageTypes)) {
                for (MsgCenterBean bean : owner.messageTypes) {
                    if (owner.messageTypeId.equals(bean.getId())) {
                        // The same decrement as the dismiss path: a total of "3" becomes "2". Both
                        // paths run only for items still marked "0", so an item lowers the total
                        // only once.
                        bean.setTotal(Integer.toString(ListUtil.toInt(bean.getTotal()) - 1));
                        break;
                    }
                }
            }

            owner.adapter.notifyDataSetChanged();
        }

        Bundle bundle = new Bundle();
        bundle.putString("htmlUrl", item.getDescriptionURL());
        bundle.putString("title", item.getName());
        // The detail is shown only after the read state and count are updated, so the list is
        // already redrawn when the user comes back.
        owner.getHostActivity().showFragmentWithArgs(SpreadDetailFragment.class, SpreadDetailFragment.TAG, 1, true, bundle);
    }
}
