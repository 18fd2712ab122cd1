package com.pelberel.password.ui;

import com.pelberel.util.MessageHelper;
import com.e.log.Logger;

/**
 * Handles the reply to /tbox/deleteMessageByType. Success passes clearCallback on, and failure
 * leaves the local list untouched.
 */
class MessageDeleteCallback extends com.android.a.j {
    final MessageListFragment2 owner;

    MessageDeleteCallback(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String rt) {
        MessageHelper.hideLoading(owner.getMainActivity());
        owner.listView.onRefreshComplete();
        owner.handleResponse(rt, owner.clearCallback);
    }

    @Override
    public void onFailure(Throwable throwable, String data) {
        MessageHelper.hideLoading(owner.getMainActivity());
        Logger.error(data, new Exception(throwable));
        owner.listView.onRefreshComplete();

        MessageHelper.showShortToast(owner.getMainActivity(), "当前网络不给力");
    }
}
