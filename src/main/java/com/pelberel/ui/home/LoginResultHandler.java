/*
 * Handles a parsed login response for HomeView. It reads the "data" entry as a LoginBean and saves
 * four of its values to local_data preferences. It then stores the bean on the activity, marks the
 * application logged in and refreshes the owner. Failure responses are ignored.
 */
package com.pelberel.ui.home;

import com.e.storage.PreferenceUtil;
import com.pelberel.app.MApplication;
import com.pelberel.bean.LoginBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;

import java.util.Map;

class LoginResultHandler implements ResponseHandler {

    final HomeView owner;

    LoginResultHandler(HomeView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Map<String, String> responseBody) {
        String data = responseBody.get("data");
        LoginBean loginBean = JsonUtils.jsonToBean(LoginBean.class, data);
        // A null bean skips every update, so the logged-in flag, the saved values and the owner's
        // state stay as they were.
        if (loginBean != null) {
            PreferenceUtil.saveValue(owner.getActivity(), "local_data", "mineStatus",
                    loginBean.getMineStatus());
            PreferenceUtil.saveValue(owner.getActivity(), "local_data", "shareStatus",
                    loginBean.getShareStatus());
            PreferenceUtil.saveValue(owner.getActivity(), "local_data", "messageNum",
                    loginBean.getMessageNum());
            PreferenceUtil.saveValue(owner.getActivity(), "local_data", "friendShareNum",
                    loginBean.getFriendShareNum());
            owner.getActivity().saveLoginBean(loginBean);
            ((MApplication) owner.getActivity().getApplicationContext()).setLoggedIn(true);
            // loginInfo is assigned before initData and invalidate run, so both see the new bean.
            owner.loginInfo = loginBean;
            owner.initData();
            owner.invalidate();
        }
    }

    @Override
    public void onFailure(Map<String, String> responseBody) {

    }
}
