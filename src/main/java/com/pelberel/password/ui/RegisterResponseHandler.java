/*
 * Hides the loading indicator first in both paths. It then either passes the body to
 * handleResponse with no callback, or logs the error and shows a poor-network toast.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

/**
 * Register request handler used by RegisterFragment
 */
class RegisterResponseHandler extends com.android.http.HttpResponseHandler {
    final RegisterFragment owner;

    RegisterResponseHandler(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseBody) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(responseBody);
        // A null callback is passed, so any handling of the result happens inside the fragment's
        // handleResponse.
        owner.handleResponse(responseBody, (ResponseHandler) null);
    }

    @Override
    public void onFailure(Throwable error, String responseBody) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(responseBody, new Exception(error));
        MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
    }

}
