/*
 * Applies a parsed set-control-password result to ControlState. Success shows the success layout
 * and removes the code-entry layout; failure toasts the server's message.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

import java.util.Map;

class ControlStateResultHandler implements ResponseHandler {

    final ControlState owner;

    ControlStateResultHandler(ControlState controlState) {
        this.owner = controlState;
    }

    @Override
    public void onSuccess(Map<String, String> response) {
        owner.successLayout.setVisibility(View.VISIBLE);
        owner.remoteLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Map<String, String> response) {
        // The toast shows whatever the reply map holds under the "message" key.
        String message = response.get("message");
        MessageHelper.showShortToast(owner.getHostActivity(), message);
    }

}
