/*
 * HTTP callback for PasswordResetFragment's reset post. Each outcome first hides the loading
 * indicator. A reply is logged and passed to the fragment's handleResponse with a null result
 * handler. A transport failure is logged with its cause and shown as a short network toast.
 */
package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class PasswordResetResponseHandler extends HttpResponseHandler {

    final PasswordResetFragment owner;

    PasswordResetResponseHandler(PasswordResetFragment passwordResetFragment) {
        this.owner = passwordResetFragment;
    }

    @Override
    public void onSuccess(String response) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(response);
        owner.handleResponse(response, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(content, new Exception(error));
        MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
    }

}
