/*
 * Receives the /tbox/navi reply. Both outcomes first queue the tip dialog's hide and swap the
 * search layout for the result layout. On success the body goes to handleResponse with
 * flyResultCallback; on failure the failure state is shown directly.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class SendPoiCallback extends com.android.http.HttpResponseHandler {
    final PoiSearchFragment fragment;

    SendPoiCallback(
            final PoiSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(String content) {
        this.fragment.postHideLoading();
        this.fragment.searchLayout.setVisibility(View.GONE);
        this.fragment.resultLayout.setVisibility(View.VISIBLE);
        Logger.error(content);
        this.fragment.handleResponse(content, this.fragment.flyResultCallback);
    }

    public void onFailure(Throwable error, String content) {
        this.fragment.postHideLoading();
        Logger.error(content, new Exception(error));
        this.fragment.searchLayout.setVisibility(View.GONE);
        this.fragment.resultLayout.setVisibility(View.VISIBLE);
        // The view update is skipped when the fragment is no longer active, but the network toast
        // below is shown either way.
        if (this.fragment.isActive()) {
        	this.fragment.showSendFailure();
        }
        MessageHelper.showShortToast(this.fragment.getHostActivity(), "当前网络不给力");
    }
}
