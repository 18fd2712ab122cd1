/*
 * Implements ResponseHandler with both methods empty, so any response passed to it is dropped with
 * no effect.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

/**
 * Empty response callback used by RegisterFragment
 */
class NullResultListener implements ResponseHandler {
    final RegisterFragment owner;

    NullResultListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> map) {
    }

    @Override
    public void onFailure(Map<String, String> map) {
    }

}
