/*
 * Relays an HTTP result to MaintainReserveFragment: a successful body is logged and passed to
 * handleResponse with a null second argument. A failure is logged and reported with a short
 * network toast, and neither path hides a loading indicator.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ChildResponseCallback extends com.android.http.HttpResponseHandler {
    final MaintainReserveFragment fragment;
    ChildResponseCallback(MaintainReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        Logger.error(s);
        fragment.handleResponse(s, null);
    }

    @Override
    public void onFailure(Throwable t, String s) {
        Logger.error(s, new Exception(t));
        MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
    }
}
