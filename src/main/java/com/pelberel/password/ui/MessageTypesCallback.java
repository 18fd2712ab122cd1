package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class MessageTypesCallback extends com.android.http.HttpResponseHandler {
    final MessageCenterFragment owner;

    MessageTypesCallback(MessageCenterFragment messagecenterfragment) {
        owner = messagecenterfragment;
    }

    @Override
    public void onSuccess(String s) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error((new StringBuilder()).append("json:").append(s).toString());
        owner.handleResponse(s, (ResponseHandler) null);
    }

    @Override
    public void onFailure(Throwable throwable, String s) {
        MessageHelper.hideLoading(owner.getHostActivity());
        Logger.error(s, new Exception(throwable));
        MessageHelper.showShortToast(owner.getHostActivity(), "\u5F53\u524D\u7F51\u7EDC\u4E0D\u7ED9\u529B");
    }
}
