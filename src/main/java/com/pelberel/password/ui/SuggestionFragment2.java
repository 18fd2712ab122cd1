/*
 * Feedback screen. The send button in the title bar checks the text and posts it to
 * /tbox/feedback. SuggestionCallback hides loading and passes the response on, and onSuccess
 * closes the screen.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;
import com.pelberel.util.StringUtils;
import com.e.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 */
public class SuggestionFragment2 extends BaseFragment implements View.OnClickListener {

    public static final String TAG = SuggestionFragment2.class.getSimpleName();

    private EditText suggestionEdit;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.error("onCreateView()");

        rootView = inflater.inflate(R.layout.fragment_suggestion, container, false);

        return rootView;
    }


    @Override
    public void initViews() {
        suggestionEdit = (EditText) findView(R.id.et_suggestion);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        setTitle("意见反馈");
        // The right title button is the send button, and its clicks reach onClick under
        // R.id.right_btn.
        setRightButton(R.drawable.btn_send_selecter, this);
        initTitleBar();
    }


    @Override
    public void onSuccess(Map<String, String> rt) {
        // Leaves the screen through the activity's back handling once a response counts as a
        // success.
        getActivity().onBackPressed();
    }

    private com.android.http.HttpResponseHandler submitCallback = new SuggestionCallback(this);

    private ResponseHandler emptyCallback = new EmptyDataCallback(this);

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.right_btn: {
                // When StringUtils.containsValidChars reports true for the text, a toast rejects
                // it. This check runs before the empty check.
                if (StringUtils.containsValidChars(suggestionEdit.getText().toString())) {
                    MessageHelper.showShortToast(getHostActivity(), "暂不支持表情符号");
                    return;
                }
                // The trim applies only to this check: whitespace-only text is rejected, but the
                // text posted below keeps its spaces.
                if (TextUtils.isEmpty(suggestionEdit.getText().toString().trim())) {
                    MessageHelper.showShortToast(getHostActivity(), "意见内容不能为空");
                    return;
                }
                // Loading is shown only after both checks pass, and submitCallback hides it on
                // either outcome.
                MessageHelper.showLoading(getHostActivity());
                Map<String, String> params = new HashMap<>();
                params.put("description", suggestionEdit.getText().toString());
                getHostActivity().postWithToken("/tbox/feedback", submitCallback, params);
            }
            break;
        }
    }


}
