/*
 * Handles the answer to the /tbox/ctrlStatus query that ControlHandler posts when the unlock
 * countdown ends. The only effect is a toast: the server message is shown when the first bean has
 * status "1" and the message is non-empty. A null or empty list, any other status, or a failure
 * shows nothing and changes no state.
 */
package com.pelberel.password.ui;

import com.pelberel.bean.ControlBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Control status callback used by RemoteControlFragment
 */
class ControlStatusCallback implements ResponseHandler {
    final RemoteControlFragment owner;

    ControlStatusCallback(RemoteControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> map) {
        // region 处理控制状态查询所响应的数据
        List<ControlBean> controlBeans = (List<ControlBean>)
                JsonUtils.jsonToObject(map.get("data"), ArrayList.class, ControlBean.class);
        // A null or empty list skips the whole branch.
        if (!ListUtil.isEmpty(controlBeans) &&
                controlBeans.size() > 0) {
            // 控制状态信息
            ControlBean control = controlBeans.get(0);
            String message = map.get("message");
            if (control != null &&
                    "1".equals(control.getStatus()) &&
                    message != null && !"".equals(message)) {
                // 状态成功,toast提示
                MessageHelper.showCenteredToast(
                        owner.getHostActivity(), message);
            }
        }
        // endregion
    }

    @Override
    public void onFailure(Map<String, String> map) {
    }

}
