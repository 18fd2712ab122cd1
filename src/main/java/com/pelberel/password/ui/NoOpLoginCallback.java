package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class NoOpLoginCallback implements ResponseHandler {
    final LoginFragment loginFragment;

    NoOpLoginCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onFailure(Map<String, String> result) {

    }

    @Override
    public void onSuccess(Map<String, String> result) {

    }
}
