/*
 * Edits the user's nickname: it pre-fills the current value, checks that it is not empty, and
 * posts it to the update endpoint under a loading indicator. NicknameUpdateCallback hides the
 * indicator, and a successful reply leads to onSuccess, which saves the name locally and goes
 * back.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 *修改昵称
 */
public class NicknameFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = NicknameFragment.class.getSimpleName();

    private EditText nicknameEdit;//昵称编辑框
    private Button saveButton;//保存按钮

    /**
     * The handler hides the loading indicator on both success and failure.
     */
    private com.android.http.HttpResponseHandler updateCallback = new NicknameUpdateCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_nickname_modify, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        nicknameEdit = findView(R.id.et_nickname);
        saveButton = findView(R.id.btn_nickname_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // A null or empty stored nickname leaves the field as laid out.
        String nicknameVar = getHostActivity().getLoginBean().getNickname();
        if (!TextUtils.isEmpty(nicknameVar)) {
            nicknameEdit.setText(nicknameVar);
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        setTitle("修改昵称");
        initTitleBar();
    }

    /**
     * The name is read from the edit box again here, when the reply arrives, rather than from the
     * request params.
     */
    @Override
    public void onSuccess(Map<String, String> params) {
        LoginBean loginBean = getHostActivity().getLoginBean();
        loginBean.setNickname(nicknameEdit.getText().toString());
        getHostActivity().saveLoginBean(loginBean);
        getHostActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_nickname_save:
                // TextUtils.isEmpty treats both null and "" as empty, but a name of only spaces
                // passes.
                if (TextUtils.isEmpty(nicknameEdit.getText())) {
                    MessageHelper.showShortToast(getHostActivity(), "昵称不能为空");
                } else {
                    // The indicator shown here is hidden by NicknameUpdateCallback on either
                    // outcome.
                    MessageHelper.showLoading(getHostActivity());
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("nickname", nicknameEdit.getText().toString());
                    getHostActivity().postWithToken("/tbox/updateUser", updateCallback, params);
                }
                break;
        }
    }
}
