/*
 * HTTP callback for ControlState's set-control-password post. Both outcomes first hide the loading
 * indicator that PwdConfirmWatcher showed. A reply is logged and handed to handleResponse together
 * with ControlStateResultHandler. A transport failure is logged with its cause and reported as a
 * short network toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ControlStateResponseHandler extends HttpResponseHandler {

    final ControlState owner;

    ControlStateResponseHandler(ControlState controlState) {
        this.owner = controlState;
    }

    @Override
    public void onSuccess(String response) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(response);
        owner.handleResponse(response, owner.resultHandler);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(content, new Exception(error));
        MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
    }

}
