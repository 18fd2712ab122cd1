package com.pelberel.password.ui;

import android.text.TextUtils;

import com.e.storage.PreferenceUtil;

class AutoLoginTask implements Runnable {
    final LoginFragment loginFragment;

    AutoLoginTask(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void run() {
        String username = PreferenceUtil.getString(loginFragment.getHostActivity(), "local_data", "username");
        String password = PreferenceUtil.getString(loginFragment.getHostActivity(), "local_data", "password");
        if (!PreferenceUtil.getBoolean(loginFragment.getHostActivity(), "local_data", "auto_login")) {
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                loginFragment.login(username, password);
            }
        }
    }
}
