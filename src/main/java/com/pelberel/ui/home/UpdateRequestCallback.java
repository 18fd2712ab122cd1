package com.pelberel.ui.home;

import com.e.log.Logger;

class UpdateRequestCallback extends com.android.http.HttpResponseHandler {

    final HomeView owner;

    UpdateRequestCallback(HomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        Logger.error(content);
        // Hands the raw response to sendRequest with controlStatusCallback; failures are only logged.
        owner.sendRequest(content, owner.controlStatusCallback);

    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Logger.error(strMsg, new Exception(t));
    }
}
