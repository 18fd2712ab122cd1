/*
 * A ResponseHandler for SuggestionFragment2 whose success and failure methods both do nothing, so
 * any response passed to it is ignored.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class EmptyDataCallback implements ResponseHandler {
    final SuggestionFragment2 owner;

    EmptyDataCallback(SuggestionFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> rt) {

    }

    @Override
    public void onFailure(Map<String, String> rt) {

    }
}
