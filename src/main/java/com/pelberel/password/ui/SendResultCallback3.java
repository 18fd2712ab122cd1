/*
 * Turns the parsed /tbox/navi reply into the success or failure result screen, and leaves the
 * views alone when the fragment is no longer active.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class SendResultCallback3 implements ResponseHandler {
    final PoiSearchFragment fragment;

    SendResultCallback3(
            final PoiSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Map<String, String> map) {
        if (this.fragment.isActive())
        	this.fragment.showSendFailure();
    }

    public void onSuccess(Map<String, String> map) {
        if (this.fragment.isActive())
        	this.fragment.showSendSuccess();
    }
}
