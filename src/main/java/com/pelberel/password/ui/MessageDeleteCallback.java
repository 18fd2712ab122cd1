/*
 * HTTP handler for the delete-by-type request. Both outcomes hide the loading indicator and end
 * the list's refresh state. On success it hands the raw body to the fragment's handleResponse with
 * clearCallback; on failure it logs the error and shows a short network toast.
 */
package com.pelberel.password.ui;

import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

class MessageDeleteCallback extends com.android.http.HttpResponseHandler {
    final MessageListFragment2 owner;

    MessageDeleteCallback(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String rt) {
        MessageHelper.hideLoading(owner.getHostActivity());
        owner.listView.onRefreshComplete();
        owner.handleResponse(rt, owner.clearCallback);
    }

    @Override
    public void onFailure(Throwable throwable, String data) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(data, new Exception(throwable));
        owner.listView.onRefreshComplete();

        MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
    }
}
