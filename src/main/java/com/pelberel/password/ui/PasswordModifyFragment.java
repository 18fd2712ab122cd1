/*
 * Changes the logged-in user's password. The fragment collects the current password and the new
 * one twice, and checks them locally when save is clicked. It then posts the encrypted old and new
 * values with the login token. PasswordModifyResponseHandler hides the loading indicator and
 * passes the reply to handleResponse. onSuccess(Map) stores the encrypted new password under
 * "local_data" and returns to MyInfoFragment.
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
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

public class PasswordModifyFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = PasswordModifyFragment.class.getSimpleName();

    /**
     * Package-visible so PasswordModifyCheckedListener can switch their input types.
     */
    EditText oldPwdInput, newPwdInput, reNewPwdInput;

    private CheckBox showPwdCheckBox;
    private Button saveButton;

    private HttpResponseHandler responseHandler = new PasswordModifyResponseHandler(this);
    private ResponseHandler resultHandler = new PasswordModifyResultHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_password_modify,
                container, false);

        return rootView;
    }

    @Override
    public void initViews() {
        newPwdInput = (EditText) findView(R.id.et_newpassword);

        oldPwdInput = (EditText) findView(R.id.et_oldpassword);

        reNewPwdInput = (EditText) findView(R.id.et_re_newpassword);

        showPwdCheckBox = (CheckBox) findView(R.id.cb_show_password);

        saveButton = (Button) findView(R.id.btn_save);

        // The save button is wired here rather than in initListeners; onClick below filters by
        // view id.
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        showPwdCheckBox
                .setOnCheckedChangeListener(new PasswordModifyCheckedListener(
                        this));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        setTitle("修改密码");
        initTitleBar();
    }

    @Override
    public void onClick(View v) {

        // Checks run in order. Each failure toasts one message and breaks out of the switch before
        // any request, so only the first problem found is reported.
        switch (v.getId()) {
            case R.id.btn_save:
                String oldPwdVal = null;
                String newPwdVal = null;
                String newPwdValCopy = null;
                oldPwdVal = oldPwdInput.getText().toString();
                newPwdVal = newPwdInput.getText().toString();
                newPwdValCopy = reNewPwdInput.getText().toString();
                // The current password is only checked for emptiness; no length rule applies to
                // it.
                if (TextUtils.isEmpty(oldPwdVal)) {
                    MessageHelper.showShortToast(this.getHostActivity(),
                            "当前密码不能为空");
                    break;
                }

                if (TextUtils.isEmpty(newPwdVal)) {
                    MessageHelper.showShortToast(this.getHostActivity(),
                            "新密码不能为空");
                    break;
                } else if (newPwdVal.length() < 6 || newPwdVal.length() > 12) {
                    MessageHelper.showShortToast(this.getHostActivity(), "新密码应为6-12位");
                    break;
                }

                // The confirmation gets the same empty and 6-12 checks, so the mismatch message
                // only appears when both values are well formed.
                if (TextUtils.isEmpty(newPwdValCopy)) {
                    MessageHelper.showShortToast(this.getHostActivity(),
                            "确认新密码不能为空");
                    break;
                } else if (newPwdValCopy.length() < 6
                        || newPwdValCopy.length() > 12) {
                    MessageHelper.showShortToast(this.getHostActivity(),
                            "确认新密码应为6-12位");
                    break;
                }

                // Compares content; for example, "abc123" and "abc124" stop here.
                if (!TextUtils.equals(newPwdVal, newPwdValCopy)) {
                    MessageHelper.showShortToast(this.getHostActivity(),
                            "两次输入的密码不一致");
                    break;
                }

                // The indicator shown here is hidden by PasswordModifyResponseHandler in both its
                // success and failure callbacks.
                MessageHelper.showLoading(this.getHostActivity());
                Map<String, String> parameters = new HashMap<String, String>();
                // Both passwords pass through ListUtil.encrypt before sending. The confirmation
                // copy is not sent because it equals newPwdVal at this point.
                parameters.put("oldPassword", ListUtil.encrypt(oldPwdVal));
                parameters.put("newPassword", ListUtil.encrypt(newPwdVal));
                this.getHostActivity().postWithToken("/tbox/updateUser",
                        responseHandler, parameters);
                break;
            default:
                break;
        }

    }

    /**
     * The stored password is read from the field again rather than from the value that was sent,
     * so the field must not change between the post and this call. It is encoded with the same
     * ListUtil.encrypt as the request.
     */
    @Override
    public void onSuccess(Map<String, String> response) {
        MessageHelper.showShortToast(getHostActivity(), "修改成功");
        PreferenceUtil.saveValue(getHostActivity(),
                "local_data", "password",
                ListUtil.encrypt(newPwdInput.getText().toString()));
        getHostActivity().showFragment(MyInfoFragment.class, MyInfoFragment.TAG,
                1, true);
    }
}
