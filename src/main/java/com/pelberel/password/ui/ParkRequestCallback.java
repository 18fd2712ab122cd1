/*
 * Receives the reply to the navigation post from navigateToPark. Both outcomes first queue the
 * dialog-hiding message and swap the list for the result panel. Success hands the body to
 * handleResponse, which reports through SendResultListener. Failure shows the failure panel when
 * the fragment is active, and it always shows a network toast.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ParkRequestCallback extends com.android.http.HttpResponseHandler {
    final ParkListFragment owner;

    ParkRequestCallback(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(final String s) {
        owner.sendRefreshMessage();
        owner.searchListLayout.setVisibility(View.GONE);
        owner.sendResultLayout.setVisibility(View.VISIBLE);
        Logger.error(s);
        owner.handleResponse(s, owner.sendCallback);

    }

    @Override
    public void onFailure(final Throwable throwable, final String s) {
        owner.sendRefreshMessage();
        Logger.error(s, new Exception(throwable));
        owner.searchListLayout.setVisibility(View.GONE);
        owner.sendResultLayout.setVisibility(View.VISIBLE);
        if (owner.isActive()) {
            owner.showSendFailure();
        }
        MessageHelper.showShortToast(owner.getHostActivity(), "当前网络不给力");

    }
}
