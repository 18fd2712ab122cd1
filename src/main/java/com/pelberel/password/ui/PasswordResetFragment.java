/*
 * Sets a new password for an account identified by a phone number and a verification code, both
 * passed in through the fragment arguments. On save the two entries are checked locally. They are
 * then posted with the phone number, the code and the encrypted password.
 * PasswordResetResponseHandler hides the loading indicator and forwards the reply to
 * handleResponse. The show-password box is wired through PasswordResetCheckedListener.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

public class PasswordResetFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = PasswordResetFragment.class.getSimpleName();

    /**
     * Package-visible so PasswordResetCheckedListener can change their input types.
     */
    EditText newPwdInput, reNewPwdInput;

    /**
     * Both are read from the arguments in initData and sent unchanged with the new password.
     */
    private String phoneNum;
    private String verifyCode;

    private CheckBox showPwdCheckBox;
    private Button saveButton;

    private HttpResponseHandler responseHandler = new PasswordResetResponseHandler(this);
    private ResponseHandler resultHandler = new PasswordResetResultHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_password_reset,
                container, false);

        return rootView;
    }

    @Override
    public void initViews() {
        newPwdInput = (EditText) findView(R.id.et_newpassword);
        reNewPwdInput = (EditText) findView(R.id.et_re_newpassword);

        showPwdCheckBox = (CheckBox) findView(R.id.cb_show_password);

        saveButton = (Button) findView(R.id.btn_save);

        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        phoneNum = arguments.getString("phoneNum");
        // The keys differ in case: "phoneNum" next to the all-lowercase "verifycode", matching the
        // request parameter names below. The fragment must be created with a Bundle, or
        // getArguments() returns null here.
        verifyCode = arguments.getString("verifycode");
    }

    @Override
    public void initListeners() {
        showPwdCheckBox
                .setOnCheckedChangeListener(new PasswordResetCheckedListener(
                        this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        setTitle("重置密码");
        initTitleBar();
    }

    @Override
    public void onClick(View v) {

        // Each failed check toasts one message and breaks out of the switch before the post, so
        // only the first problem is reported.
        switch (v.getId()) {
            case R.id.btn_save:
                String newPwdVal = null;
                String newPwdValCopy = null;
                newPwdVal = newPwdInput.getText().toString();
                newPwdValCopy = reNewPwdInput.getText().toString();
                if (TextUtils.isEmpty(newPwdVal)) {
                    MessageHelper.showShortToast(this.getHostActivity(),
                            "新密码不能为空");
                    break;
                } else if (newPwdVal.length() < 6 || newPwdVal.length() > 12) {
                    MessageHelper.showShortToast(this.getHostActivity(), "新密码应为6-12位");
                    break;
                }

                if (TextUtils.isEmpty(newPwdValCopy)) {
                    MessageHelper.showShortToast(this.getHostActivity(),
                            "确认新密码不能为空");
                    break;
                } else if (newPwdValCopy.length() < 6
                        || newPwdValCopy.length() > 12) {
                    MessageHelper.showShortToast(this.getHostActivity(), "确认新密码应为6-12位");
                    break;
                }

                // Only the content must match; for example, "123456" and "123457" are rejected
                // here.
                if (!TextUtils.equals(newPwdVal, newPwdValCopy)) {
                    MessageHelper.showShortToast(this.getHostActivity(),
                            "两次输入的密码不一致");
                    break;
                }

                // Hidden again by PasswordResetResponseHandler on success and on network failure.
                MessageHelper.showLoading(this.getHostActivity());
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("phoneNum", phoneNum);
                parameters.put("verifycode", verifyCode);
                // Only the password is encrypted; the phone number and the code are sent as
                // received.
                parameters.put("password", ListUtil.encrypt(newPwdVal));
                this.getHostActivity().postWithToken(
                        "/tbox/updatePasswordByPhone", responseHandler,
                        parameters);
                break;
            default:
                break;
        }

    }

    /**
     * A parsed success moves to LoginFragment, where the new password logs in.
     */
    @Override
    public void onSuccess(Map<String, String> response) {
        getHostActivity().showFragment(LoginFragment.class, LoginFragment.TAG,
                1, true);
    }

}
