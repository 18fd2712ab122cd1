/*
 * Result handler for PasswordResetFragment whose two callbacks both do nothing; the owner
 * reference is kept but never read.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class PasswordResetResultHandler implements ResponseHandler {

    final PasswordResetFragment owner;

    PasswordResetResultHandler(PasswordResetFragment passwordResetFragment) {
        this.owner = passwordResetFragment;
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
