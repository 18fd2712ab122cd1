/*
 * ResponseHandler whose two methods do nothing. MoreView keeps one as noOpHandler, and any
 * response passed to it is discarded.
 */
package com.pelberel.ui.home;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class MoreResponseHandler implements ResponseHandler {

    final MoreView owner;

    MoreResponseHandler(MoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> responseBody) {

    }

    @Override
    public void onFailure(Map<String, String> responseBody) {

    }
}
