package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class MessageListCallback2 extends com.android.http.HttpResponseHandler {
    final ViolateMessageFragment owner;

    MessageListCallback2(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void onSuccess(String s) {
        Logger.error(s);
        MessageHelper.hideLoading(owner.getHostActivity());
        owner.listView.onRefreshComplete();
        owner.handleResponse(s, (ResponseHandler) null);
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        MessageHelper.hideLoading(owner.getHostActivity());
        owner.listView.onRefreshComplete();
        Logger.error(s, new Exception(throwable));
        MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
    }
}
