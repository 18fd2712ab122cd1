package com.pelberel.ui.home;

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
 * Receives remote-control request results; both outcomes post to the panel's UI handler so the
 * buttons are updated by that handler.
 */
class ControlCallback implements ResponseHandler {
    
    /**
     * The enclosing panel whose fields are updated when remote-control
     * verification results arrive from the server.
     */
    final HomeView panel;
    
    ControlCallback(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onSuccess(Map<String, String> resultMap) {
        // Only the first returned element becomes the panel's control bean; an answer without data
        // gives a bean without status, which the handler takes as a command not carried out.
        List<ControlBean> controlBean2 = JsonUtils.jsonToObject(resultMap.get("data"), ArrayList.class, ControlBean.class);
        panel.controlBean = ListUtil.isEmpty(controlBean2) ? new ControlBean() : controlBean2.get(0);
        String errorMsg = resultMap.get("message");
        if (errorMsg != null && !"".equals(errorMsg)) {
        	MessageHelper.showCenteredToast(panel.getActivity(), errorMsg);
        }
        // what = 2 makes the handler act on the bean's status; it is sent whether or not a toast
        // was shown.
        Message message = Message.obtain();
        message.what = 2;
        panel.uiHandler.sendMessage(message);
    }

    @Override
    public void onFailure(Map<String, String> errorResult) {
        String errorMsg = errorResult.get("message");
        if (errorMsg != null && !"".equals(errorMsg)) {
        	MessageHelper.showCenteredToast(panel.getActivity(), errorMsg);
        }
        // what = 3 restores the idle state of the button for the pending control type.
        Message message = Message.obtain();
        message.what = 3;
        panel.uiHandler.sendMessage(message);
    }
}
