/*
 * Result handler for PasswordModifyFragment whose two callbacks both do nothing; it keeps the
 * owner reference but never reads it.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class PasswordModifyResultHandler implements ResponseHandler {

    final PasswordModifyFragment owner;

    PasswordModifyResultHandler(PasswordModifyFragment passwordModifyFragment) {
        this.owner = passwordModifyFragment;
    }

    @Override
    public void onSuccess(Map<String, String> response) {
        // do nothing
    }

    @Override
    public void onFailure(Map<String, String> response) {
        // do nothing
    }

}
