/*
 * Completes a request for CustomerServiceFragment, and both outcomes hide the loading indicator.
 * Success passes the body unlogged to handleResponse with a null second argument; failure logs the
 * throwable and shows a short network toast.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class CustomerServiceCallback extends com.android.http.HttpResponseHandler {
    final CustomerServiceFragment fragment;

    CustomerServiceCallback(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        MessageHelper.hideLoading(fragment.getHostActivity());
        fragment.handleResponse(s, null);
    }

    @Override
    public void onFailure(Throwable t, String s) {
        MessageHelper.hideLoading(fragment.getHostActivity());
        Logger.error(s, new Exception(t));
        MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
    }
}
