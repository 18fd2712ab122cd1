/*
 * Receives a profile update reply for MyInfoFragment. It always hides the loading indicator, then
 * passes a success body to the fragment's response handling, or on failure logs the error and
 * shows a network toast.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ProfileUpdateCallback extends com.android.http.HttpResponseHandler {

    final MyInfoFragment fragment;

    ProfileUpdateCallback(final MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        MessageHelper.hideLoading(fragment.getHostActivity());
        // The second argument to handleResponse is null in this call.
        fragment.handleResponse(response, null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        MessageHelper.hideLoading(fragment.getHostActivity());
        Logger.error(content, new Exception(error));
        MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
    }
}
