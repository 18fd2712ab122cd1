/*
 * Collects a user name and password and validates them locally. It then posts them to
 * /tbox/register together with the phone, frame, engine and verification values received as
 * arguments. RegisterResponseHandler takes the HTTP result. onSuccess stores the returned login
 * data in preferences and the host activity, marks the application logged in and opens
 * MainFragment. The protocol text opens ProtocolFragment instead.
 */
package com.pelberel.password.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.app.MApplication;
import com.pelberel.bean.LoginBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.AppUtils;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;
import com.pelberel.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面Fragment
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Refer to {@link Class#getSimpleName()}
     */
    public static final String TAG = RegisterFragment.class.getSimpleName();

    /**
     * 用户名输入框
     */
    private EditText usernameInput;
    /**
     * 密码输入框
     */
    private EditText passwordInput;
    /**
     * "注册"按钮
     */
    private Button registerButton;
    /**
     * 用户注册协议文本
     */
    private TextView protocolText;

    /**
     * 用户注册时输入的手机号码
     */
    private String phoneNum;
    /**
     * 用户车架号
     */
    private String frameNum;
    /**
     * 用户发动机号
     */
    private String engineNum;
    /**
     * 注册手机号码时获得的验证码
     */
    private String verifyCode;

    /**
     * 注册请求的响应处理程序
     */
    private com.android.http.HttpResponseHandler responseHandler = new RegisterResponseHandler(this);
    /**
     * 空实现的响应回调
     */
    private ResponseHandler registerListener = new NullResultListener(this);

    /**
     * Only inflates the layout and keeps it in rootView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        usernameInput = (EditText) findView(R.id.et_username);
        passwordInput = (EditText) findView(R.id.et_password);
        registerButton = (Button) findView(R.id.btn_register);
        protocolText = (TextView) findView(R.id.tv_user_protocol);
    }

    @Override
    public void initData() {
        // getArguments returns null when no bundle was set, so this fragment must be opened with
        // arguments. A missing key leaves its field null, and that null is put into the request
        // map as is.
        Bundle bundle = getArguments();
        phoneNum = bundle.getString("phoneNum");
        frameNum = bundle.getString("frameNum");
        engineNum = bundle.getString("engineNum");
        verifyCode = bundle.getString("verifycode");
    }

    @Override
    public void initListeners() {
        protocolText.setOnClickListener(this);
        registerButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        setTitle("账户注册");
        initTitleBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order, and the first failure shows a toast and leaves with break, so
            // each tap shows at most one message.
            case R.id.btn_register:
                // 提交用户注册数据
                String account = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();
                if (TextUtils.isEmpty(account)) {
                    MessageHelper.showShortToast(getHostActivity(), "用户名不能为空");
                    break;
                }
                // trim removes only leading and trailing spaces, so "ab cd" is rejected here while
                // "abcd " passes this check. The length test below counts the untrimmed text.
                if (account.trim().contains(" ")) {
                    MessageHelper.showShortToast(getHostActivity(), "用户名不能包含空格");
                    break;
                }
                if (StringUtils2.containsSpecialChar(account)) {
                    //禁止输入特殊字符
                    MessageHelper.showShortToast(getHostActivity(), "用户名不能包含特殊字符");
                    break;
                }
                // Counts characters: "abc" (3) is rejected and "abcd" (4) passes.
                if (account.length() < 4) {
                    MessageHelper.showShortToast(getHostActivity(), "用户名不能少于4位");
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    MessageHelper.showShortToast(getHostActivity(), "密码不能为空");
                    break;
                }
                // Both bounds are inclusive: 6 or 12 characters pass, while 5 or 13 fail.
                if (password.length() < 6 || password.length() > 12) {
                    MessageHelper.showShortToast(getHostActivity(), "密码应为6-12位");
                    break;
                }
                // 提交用户信息
                MessageHelper.showLoading(getHostActivity());
                // The loading indicator shown just above is hidden by RegisterResponseHandler on
                // both success and failure.
                Map<String, String> dataMap = new HashMap<String, String>();
                dataMap.put("name", account);
                // The password and the value from AppUtils.getMacTag are sent in the form
                // ListUtil.encrypt returns, not as typed.
                dataMap.put("password", ListUtil.encrypt(password));
                dataMap.put("phoneNum", phoneNum);
                dataMap.put("frameNum", frameNum);
                dataMap.put("engineNum", engineNum);
                dataMap.put("verifycode", verifyCode);
                dataMap.put("token", ListUtil.encrypt(AppUtils.getMacTag(getHostActivity())));
                // The outcome arrives through responseHandler, a RegisterResponseHandler, not in
                // this method.
                getHostActivity().postWithToken("/tbox/register", responseHandler, dataMap);
                break;
            // Only two ids reach this switch, since initListeners registers this listener on the
            // protocol text and the register button alone.
            case R.id.tv_user_protocol:
                // 阅读用户许可协议
                getHostActivity().showFragment(ProtocolFragment.class, ProtocolFragment.TAG, 1, true);
                break;
            // Clicks from any other view fall through and do nothing.
            default:
        }
    }

    /**************************** 业务处理 ****************************/

    /**
     * 用户注册请求的响应内容处理方法,搜集/处理返回的用户信息
     *
     * @param map 服务器响应的用户数据包
     */
    @Override
    public void onSuccess(Map<String, String> map) {
        // A null bean from jsonToBean counts as failure: nothing is saved and the else branch
        // shows a toast.
        LoginBean user = JsonUtils.jsonToBean(LoginBean.class, map.get("data"));
        if (user != null) {
            PreferenceUtil.saveValue((Context) getHostActivity(), "local_data", "mineStatus", (Object) user.getMineStatus());
            PreferenceUtil.saveValue((Context) getHostActivity(), "local_data", "shareStatus", (Object) user.getShareStatus());
            PreferenceUtil.saveValue((Context) getHostActivity(), "local_data", "messageNum", (Object) user.getMessageNum());
            PreferenceUtil.saveValue((Context) getHostActivity(), "local_data", "friendShareNum", (Object) user.getFriendShareNum());
            // saveLoginBean runs between the status values and apptype, so all stored data is in
            // place before the logged-in flag is set below.
            getHostActivity().saveLoginBean(user);
            PreferenceUtil.saveValue((Context) getHostActivity(), "local_data", "apptype", (Object) user.getAppType());
            String trackSwitch = user.getTrackRecordSwitch();
            //驾驶轨迹记录开关,true表示记录,false表示不记录
            if (trackSwitch != null && "0".equals(trackSwitch)) {
                PreferenceUtil.saveValue(getHostActivity(), "local_data", "driving_track", Boolean.valueOf(false));
            } else {
                PreferenceUtil.saveValue(getHostActivity(), "local_data", "driving_track", Boolean.valueOf(true));
            }
            ((MApplication) getHostActivity().getApplicationContext()).setLoggedIn(true);
            // Order: the preferences and login bean are written and the logged-in flag is set
            // before the main page opens and pending push data is handled.
            getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
            getHostActivity().handlePush();
        } else {
            MessageHelper.showShortToast(getHostActivity(), "登录失败");
        }
    }

}
