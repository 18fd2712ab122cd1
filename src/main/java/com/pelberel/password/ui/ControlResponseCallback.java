/*
 * Turns the server's answer to a horn, lock or unlock command into state on RemoteControlFragment
 * and a message for ControlHandler. onSuccess stores a ControlBean and sends message 2. onFailure
 * sends message 3. In both paths, a non-empty server message is first shown as a centred toast.
 */
package com.pelberel.password.ui;

import android.os.Message;

import com.pelberel.bean.ControlBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Control command callback used by RemoteControlFragment
 */
class ControlResponseCallback implements ResponseHandler {
    final RemoteControlFragment owner;

    ControlResponseCallback(RemoteControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        // The data field is parsed as a JSON array of ControlBean, and only its first element is
        // kept.
        List<ControlBean> controlBeans = (List<ControlBean>)
                JsonUtils.jsonToObject(map.get("data"), ArrayList.class, ControlBean.class);
        // An answer without data gives a bean without status, which ControlHandler takes as a
        // command not carried out.
        // 控制结果信息
        owner.controlBean = ListUtil.isEmpty(controlBeans) ? new ControlBean() : controlBeans.get(0);
        String message = map.get("message");
        if (message != null && !"".equals(message)) {
            MessageHelper.showCenteredToast(
                    owner.getHostActivity(), message);
        }
        // The bean must be stored before this message goes out, because ControlHandler reads
        // owner.controlBean when it handles what 2.
        Message hMessage = Message.obtain();
        // 控制完成
        hMessage.what = 2;
        owner.uiHandler.sendMessage(hMessage);
    }

    @Override
    public void onFailure(Map<String, String> map) {
        String message = map.get("message");
        if (message != null && !"".equals(message)) {
            MessageHelper.showCenteredToast(
                    owner.getHostActivity(), message);
        }
        Message hMessage = Message.obtain();
        // 控制失败
        hMessage.what = 3;
        owner.uiHandler.sendMessage(hMessage);
    }

}
