/*
 * HTTP handler for feedback submissions. Both outcomes hide loading. On success it logs the body
 * and passes it to handleResponse with a null handler; on failure it logs the error and shows a
 * short network toast.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

class SuggestionCallback extends com.android.http.HttpResponseHandler {
    final SuggestionFragment2 owner;

    SuggestionCallback(SuggestionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String rt) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(rt);
        owner.handleResponse(rt, (ResponseHandler) null);
    }

    @Override
    public void onFailure(Throwable throwable, String data) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(data, new Exception(throwable));
        MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
    }
}
