package com.pelberel.password.ui;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

class LoginResponseHandler extends HttpResponseHandler {
    final LoginFragment loginFragment;

    LoginResponseHandler(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onSuccess(String content) {
        MessageHelper.hideLoading(loginFragment.getHostActivity());
        Logger.error(content);
        loginFragment.handleResponse(content, (ResponseHandler) null);
    }

    @Override
    public void onFailure(Throwable error, String content) {
        MessageHelper.hideLoading(loginFragment.getHostActivity());
        Logger.error(content, new Exception(error));
        MessageHelper.showShortToast(loginFragment.getHostActivity(),
                "当前网络不给力");
    }
}
