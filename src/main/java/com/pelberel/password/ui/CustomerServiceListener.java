/*
 * Implements ResponseHandler for CustomerServiceFragment with success and failure methods that
 * both ignore the result map, so delivering a response to it changes nothing.
 */
package com.pelberel.password.ui;

import java.util.Map;

import com.pelberel.ui.network.ResponseHandler;

class CustomerServiceListener implements ResponseHandler {
    final CustomerServiceFragment fragment;

    CustomerServiceListener(CustomerServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Map<String, String> result) {}

    @Override
    public void onFailure(Map<String, String> result) {}
}
