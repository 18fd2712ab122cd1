/*
 * HTTP handler for HomeView. On success it logs the raw body and passes it, with
 * owner.dataCallback, to owner.sendRequest. On failure it only logs the message with the cause
 * wrapped in an Exception.
 */
package com.pelberel.ui.home;

import com.e.log.Logger;

class ConfigRequestCallback extends com.android.http.HttpResponseHandler {

    final HomeView owner;

    ConfigRequestCallback(HomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        Logger.error(content);
        owner.sendRequest(content, owner.dataCallback);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Logger.error(strMsg, new Exception(t));
    }
}
