package com.pelberel.password.ui;

import com.android.a.j;
import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

/**
 * Transport callback for the /tbox/setCtrlPwd request. Both paths hide the loading indicator
 * first.
 */
class ControlStateResponseHandler extends j {

    final ControlState owner;

    ControlStateResponseHandler(ControlState controlState) {
        this.owner = controlState;
    }

    @Override
    public void onSuccess(String response) {
        MessageHelper.hideLoading(owner.getMainActivity());
        Logger.error(response);
        // A parsed reply goes to ControlStateResultHandler.
        owner.parseResponse(response, owner.resultHandler);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        MessageHelper.hideLoading(owner.getMainActivity());
        Logger.error(content, new Exception(error));
        MessageHelper.showShortToast(owner.getMainActivity(), "当前网络不给力");
    }

}
