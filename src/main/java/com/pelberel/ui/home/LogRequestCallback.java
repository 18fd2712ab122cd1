/*
 * HTTP handler that MoreView uses for track switch posts. It only logs the response body, or the
 * failure message with its cause, and changes no state.
 */
package com.pelberel.ui.home;

import com.e.log.Logger;

class LogRequestCallback extends com.android.http.HttpResponseHandler {

    final MoreView owner;

    LogRequestCallback(MoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        Logger.error(content);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        Logger.error(strMsg, new Exception(t));
    }
}
