/*
 * Takes the raw HTTP result of the /tbox/ctrl request that RemoteControlFragment.onResume posts. A
 * body goes to handleResponse with ctrlCallback. A network failure instead shows a toast, notifies
 * the callback and re-enables the buttons at once.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

/**
 * Control command request handler used by RemoteControlFragment
 */
class ControlResponseHandler extends com.android.http.HttpResponseHandler {
    final RemoteControlFragment owner;

    ControlResponseHandler(RemoteControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseBody) {
        Logger.error(responseBody);
        owner.handleResponse(responseBody, owner.ctrlCallback);
    }

    @Override
    public void onFailure(Throwable error, String responseBody) {
        Logger.error(responseBody, new Exception(error));
        MessageHelper.showCenteredToast(
                owner.getHostActivity(), "当前网络不给力");
        // 通知控制完成
        owner.notifyControllerDone();
        // Make buttons active
        owner.resetControls();
    }

}
