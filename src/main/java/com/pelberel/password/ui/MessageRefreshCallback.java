/*
 * HTTP handler for message loads. On success it ends the refresh, logs the body, hides loading and
 * passes the body to the fragment's handleResponse with a null handler. On failure it hides
 * loading, ends the refresh, logs the error and shows a network toast.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

class MessageRefreshCallback extends com.android.http.HttpResponseHandler {
    final MessageListFragment2 owner;

    MessageRefreshCallback(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String rt) {
        owner.listView.onRefreshComplete();
        Logger.error(rt);
        MessageHelper.hideLoading(owner.getHostActivity());
        owner.handleResponse(rt, (ResponseHandler) null);
    }

    @Override
    public void onFailure(Throwable throwable, String data) {
        MessageHelper.hideLoading(owner.getHostActivity());
        owner.listView.onRefreshComplete();
        Logger.error(data, new Exception(throwable));
        MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
    }
}
