package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.http.HttpResponseHandler;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.app.MApplication;
import com.pelberel.bean.LoginBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = LoginFragment.class.getSimpleName();
    private EditText usernameInput;
    private EditText passwordInput;
    private Button loginButton;
    private Button registerButton;
    private TextView forgetPasswordView;
    private HttpResponseHandler responseHandler = new LoginResponseHandler(this);
    private ResponseHandler loginCallback = new NoOpLoginCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        this.usernameInput = (EditText) findView(R.id.edt_user);
        this.passwordInput = (EditText) findView(R.id.edt_pass);
        this.loginButton = (Button) findView(R.id.btn_login);
        this.registerButton = (Button) findView(R.id.btn_2Register);
        this.forgetPasswordView = (TextView) findView(R.id.txv_forget_pass);
        this.loginButton.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.forgetPasswordView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        PreferenceUtil.saveValue(getHostActivity(), "local_data",
                "share_view_flag", "0");
        String username = PreferenceUtil.getString(getHostActivity(), "local_data", "username");
        String password = PreferenceUtil.getString(getHostActivity(), "local_data", "password");
        if (!TextUtils.isEmpty(username)) {
            usernameInput.setText(username);
        }
        usernameInput.setSelection(username.length());
        if (!TextUtils.isEmpty(password)) {
            passwordInput.setText(password.substring(0, 8));
        }
        rootView.postDelayed(new AutoLoginTask(this), 1000L);
    }


    @Override
    public void initListeners() {
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("登录");
    }

    //登陆回调函数
    @Override
    public void onSuccess(Map<String, String> result) {
        LoginBean loginBean = JsonUtils.jsonToBean(LoginBean.class,
                result.get("data"));
        if (loginBean == null) {
            MessageHelper.showShortToast(getHostActivity(), "登录失败");
        } else {
            PreferenceUtil.saveValue(getHostActivity(),
                    "local_data",
                    "mineStatus", loginBean.getMineStatus());
            PreferenceUtil.saveValue(getHostActivity(),
                    "local_data",
                    "shareStatus", loginBean.getShareStatus());
            PreferenceUtil.saveValue(getHostActivity(),
                    "local_data",
                    "messageNum", loginBean.getMessageNum());
            PreferenceUtil.saveValue(getHostActivity(),
                    "local_data",
                    "friendShareNum", loginBean.getFriendShareNum());
            this.getHostActivity().saveLoginBean(loginBean);
            PreferenceUtil.saveValue(getHostActivity(),
                    "local_data",
                    "username", usernameInput.getText().toString().trim());
            PreferenceUtil.saveValue(getHostActivity(),
                    "local_data",
                    "tbox_userId", loginBean.getId().toString());// 返回登录用户id
            String appType = loginBean.getAppType();
            if (loginBean.getAppType() == null || "".equals(appType)) {
                PreferenceUtil.saveValue(getHostActivity(),
                        "local_data",
                        "apptype", "m5tubro");
            } else {
                PreferenceUtil.saveValue(getHostActivity(),
                        "local_data",
                        "apptype", loginBean.getAppType()); // APP类型
            }
            String trackRecordSwitch = loginBean.getTrackRecordSwitch();
            if (trackRecordSwitch == null
                    || !"0".equals(trackRecordSwitch)) {
                PreferenceUtil.saveValue(getHostActivity(),
                        "local_data",
                        "driving_track", true);// 行车轨迹
            } else {
                PreferenceUtil.saveValue(getHostActivity(),
                        "local_data",
                        "driving_track", false);// 行车轨迹
            }
            PreferenceUtil.saveValue(getHostActivity(), "local_data",
                    "tbox_userId", loginBean.getId().toString());// 返回登录用户id
            String inputPassword = passwordInput.getText().toString();
            String storedPassword = PreferenceUtil.getString(getHostActivity(), "local_data", "password");
            boolean samePassword = matchesStoredPassword(inputPassword, storedPassword);

            PreferenceUtil.saveValue(getHostActivity(), "local_data", "password",
                    samePassword ? storedPassword : ListUtil.encrypt(inputPassword));

            ((MApplication) getHostActivity().getApplicationContext()).setLoggedIn(true);
            getHostActivity().onBackPressed();
            getHostActivity().showFragment(MainFragment.class, MainFragment.TAG,
                    1, true);
            getHostActivity().handlePush();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txv_forget_pass:
                getHostActivity().showFragment(
                        ForgotPasswordFragment.class,
                        ForgotPasswordFragment.TAG, 1, true);
                PreferenceUtil.saveValue(getHostActivity(),
                        "local_data", "auto_login", true);
                break;
            case R.id.btn_login:
                if (TextUtils.isEmpty(usernameInput.getText())) {
                    MessageHelper.showShortToast(getHostActivity(), "用户名不能为空");
                    return;
                }
                if (usernameInput.getText().toString().trim().contains(" ")) {
                    MessageHelper.showShortToast(getHostActivity(),
                            "用户名不能包含空格");
                    return;
                }
                if (TextUtils.isEmpty(passwordInput.getText())) {
                    MessageHelper.showShortToast(getHostActivity(), "密码不能为空");
                    return;
                }
                if (passwordInput.getText().length() < 6) {
                    MessageHelper.showShortToast(getHostActivity(), "密码不能少于6位");
                    return;
                }
                MessageHelper.showLoading(getHostActivity());
                String inputPassword = passwordInput.getText().toString();
                String storedPassword = PreferenceUtil.getString(getHostActivity(), "local_data", "password");
                boolean samePassword = matchesStoredPassword(inputPassword, storedPassword);
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", usernameInput.getText().toString().trim());
                params.put("password", samePassword ? storedPassword : ListUtil.encrypt(inputPassword));
                getHostActivity().postWithToken("/tbox/login", responseHandler, params);
                break;

            case R.id.btn_2Register:
                getHostActivity().showFragment(
                        VerifyCarFragment.class, VerifyCarFragment.TAG, 1, true);
                PreferenceUtil.saveValue(getHostActivity(), "local_data", "auto_login", true);
                break;

        }
    }

    void login(String username, String password) {
        MessageHelper.showLoading(getHostActivity());
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", username.trim());
        params.put("password", password);
        getHostActivity().postWithToken("/tbox/login", responseHandler, params);
    }

    // The pre-filled password field shows the start of the stored encrypted password
    private boolean matchesStoredPassword(String inputPassword, String storedPassword) {
        return storedPassword != null && storedPassword.length() >= 8
                && inputPassword.equals(storedPassword.substring(0, 8));
    }
}
