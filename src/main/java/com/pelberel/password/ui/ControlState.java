/*
 * Second step of setting a four-digit control code. The fragment takes the first entry from its
 * arguments, shows four digit images over a numeric input, and waits for the same code again.
 * PwdConfirmWatcher redraws the images on each keystroke and posts the code when the two entries
 * match. ControlStateResponseHandler and ControlStateResultHandler turn the reply into the success
 * layout, and ControlConfirmClickListener then navigates away. The package-visible fields are
 * state shared with these helpers, so initViews must run before initListeners, and initData must
 * run before the fourth digit is typed.
 */
package com.pelberel.password.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;

/**
 * <strong>Initialized via <code>Bundle</code>.</strong>
 */
public class ControlState extends BaseFragment {

    public static final String TAG = ControlState.class.getSimpleName();

    /**
     * One image per digit; for an input of length N the watcher shows the filled drawable on the
     * first N images.
     */
    ImageView digit1Image, digit2Image, digit3Image, digit4Image;
    EditText pwdInput;
    TextView tipText;
    private Button confirmButton;
    RelativeLayout remoteLayout;
    LinearLayout successLayout;
    /**
     * Static, so the value outlives this fragment. ControlConfirmClickListener goes to
     * MainFragment when it equals "1" and to MyInfoFragment otherwise; CheckLoginPwdFragment's
     * BackClickListener likewise. The control buttons set "1", MyInfoFragment sets "0".
     */
    public static String navigateToMain = "";

    /**
     * The first entry, read from the "pwdControlNum" argument; the confirmation must equal it
     * exactly.
     */
    String remotePwd;
    /**
     * Shared with ShowKeyboardRunnable and ClearPwdRunnable, which use it to open the keyboard for
     * pwdInput.
     */
    InputMethodManager inputMethodManager;

    /**
     * Receives the raw reply to the post made by PwdConfirmWatcher and passes it, with
     * resultHandler, to handleResponse.
     */
    HttpResponseHandler responseHandler = new ControlStateResponseHandler(this);
    ResponseHandler resultHandler = new ControlStateResultHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_password_control_confirm,
                container, false);
        EditText digitInput = new EditText(getHostActivity());
        digitInput.setInputType(InputType.TYPE_CLASS_PHONE);
        return rootView;
    }

    @Override
    public void initViews() {
        remoteLayout = (RelativeLayout) findView(R.id.rl_remote_pwd);
        successLayout = (LinearLayout) findView(R.id.ll_success);
        digit1Image = (ImageView) findView(R.id.iv_pwd_control_1);
        digit2Image = (ImageView) findView(R.id.iv_pwd_control_2);
        digit3Image = (ImageView) findView(R.id.iv_pwd_control_3);
        digit4Image = (ImageView) findView(R.id.iv_pwd_control_4);
        confirmButton = (Button) findView(R.id.btn_confirm);
        tipText = (TextView) findView(R.id.tv_pwd_control_tip);
        pwdInput = (EditText) findView(R.id.et_input);
        pwdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        pwdInput.setFocusable(true);
        pwdInput.setFocusableInTouchMode(true);
        pwdInput.requestFocusFromTouch();

        inputMethodManager = (InputMethodManager) pwdInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // ShowKeyboardRunnable reads inputMethodManager, so it is posted only after the line above
        // assigns it; the keyboard opens 500 ms later.
        pwdInput.postDelayed(new ShowKeyboardRunnable(this), 500);
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The fragment must be created with a Bundle that holds "pwdControlNum", because the
        // watcher calls equals on remotePwd once four digits are typed.
        remotePwd = bundle.getString("pwdControlNum");
    }

    @Override
    public void initListeners() {
        // Both listeners read views found in initViews, so those views must already be set.
        pwdInput.addTextChangedListener(new PwdConfirmWatcher(this));
        confirmButton.setOnClickListener(new ControlConfirmClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        setTitle("确认控制密码");
        initTitleBar();
    }

}
