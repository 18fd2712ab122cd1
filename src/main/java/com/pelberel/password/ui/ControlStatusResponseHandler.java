/*
 * Raw HTTP handler for the status query; a response body is passed to handleResponse with
 * ctrlStatusCallback.
 */
package com.pelberel.password.ui;

import com.e.log.Logger;

/**
 * Control status request handler used by RemoteControlFragment
 */
class ControlStatusResponseHandler extends com.android.http.HttpResponseHandler {
    final RemoteControlFragment owner;

    ControlStatusResponseHandler(RemoteControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String responseBody) {
        Logger.error(responseBody);
        owner.handleResponse(responseBody, owner.ctrlStatusCallback);
    }

    @Override
    public void onFailure(Throwable error, String responseBody) {
        // A failed query is only logged; no toast and no button change follows.
        Logger.error(responseBody, new Exception(error));
    }

}
