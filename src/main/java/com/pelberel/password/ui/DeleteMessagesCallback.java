package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class DeleteMessagesCallback extends com.android.http.HttpResponseHandler {
    final ViolateMessageFragment owner;

    DeleteMessagesCallback(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void onSuccess(String s) {
        MessageHelper.hideLoading(owner.getHostActivity());
        owner.listView.onRefreshComplete();
        owner.handleResponse(s, owner.clearCallback);
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        MessageHelper.hideLoading(owner.getHostActivity());
        owner.listView.onRefreshComplete();
        Logger.error(s, new Exception(throwable));
        MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");
    }
}
