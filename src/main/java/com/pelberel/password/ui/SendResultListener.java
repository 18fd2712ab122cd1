/*
 * Receives the parsed result of the navigation post from handleResponse and switches the result
 * panel to success or failure, doing nothing while the fragment is not active.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class SendResultListener implements ResponseHandler {
    final ParkListFragment owner;

    SendResultListener(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        if (owner.isActive()) {
            owner.showSendSuccess();
        }
    }

    @Override
    public void onFailure(Map<String, String> result) {
        if (owner.isActive()) {
            owner.showSendFailure();
        }
    }
}
