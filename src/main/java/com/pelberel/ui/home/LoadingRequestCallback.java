/*
 * HTTP handler for HomeView that hides the activity's loading indicator first on both outcomes. On
 * success it logs the body and passes it, with owner.loginCallback, to owner.sendRequest. On
 * failure it only logs.
 */
package com.pelberel.ui.home;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class LoadingRequestCallback extends com.android.http.HttpResponseHandler {

    final HomeView owner;

    LoadingRequestCallback(HomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String content) {
        MessageHelper.hideLoading(owner.getActivity());
        Logger.error(content);
        owner.sendRequest(content, owner.loginCallback);
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        MessageHelper.hideLoading(owner.getActivity());
        Logger.error(strMsg, new Exception(t));
    }
}
