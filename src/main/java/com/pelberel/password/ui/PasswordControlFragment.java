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

import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;

/**
 * Entry or first-time setup of the 4-digit control password. Typed digits are handled by
 * PwdControlWatcher.
 */
public class PasswordControlFragment extends BaseFragment implements View.OnClickListener{

	public static final String TAG = PasswordControlFragment.class.getSimpleName();
	ImageView digit1Image, digit2Image, digit3Image, digit4Image;
	InputMethodManager inputMethodManager;
	EditText pwdInput;
	private TextView tipText;
	private String controlType = "";
	String remotePwd = "";
	private String errorSum = "0";
	private String title;
	private RelativeLayout remoteLayout;
	private LinearLayout errorLayout;
	private Button resetButton;
	private String message = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_password_control, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		errorLayout = (LinearLayout) findView(R.id.ll_error);
		remoteLayout = (RelativeLayout) findView(R.id.rl_remote_pwd);

		digit1Image = (ImageView) findView(R.id.iv_pwd_control_1);
		digit2Image = (ImageView) findView(R.id.iv_pwd_control_2);
		digit3Image = (ImageView) findView(R.id.iv_pwd_control_3);
		digit4Image = (ImageView) findView(R.id.iv_pwd_control_4);
		resetButton = (Button) findView(R.id.btn_reset_remote_pwd);
		tipText = (TextView) findView(R.id.tv_pwd_control_tip);

		pwdInput = (EditText) findView(R.id.et_input);
		pwdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		pwdInput.setFocusable(true);
		pwdInput.setFocusableInTouchMode(true);
		pwdInput.requestFocusFromTouch();
		inputMethodManager = (InputMethodManager) pwdInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is requested 500 ms later through ShowKeyboardTask, after focus was
		// requested.
		pwdInput.postDelayed(new ShowKeyboardTask(this), 500);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		resetButton.setOnClickListener(this);
		pwdInput.addTextChangedListener(new PwdControlWatcher(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");

		controlType = PreferenceUtil.getString(getHostActivity(), "local_data", "controltype",
				"");

		remotePwd = PreferenceUtil.getString(getHostActivity(), "local_data", "remoteCtrlPwd",
				"");
		// A missing value gives "", not "0". Only exactly "3" locks control: both
		// RemoteControlFragment flags are set and the error panel replaces the remote password
		// panel.
		errorSum = PreferenceUtil.getString(getHostActivity(), "local_data", "errorSum", "");
		if("3".equals(errorSum)){
			RemoteControlFragment.controlActive = true;
			RemoteControlFragment.resetRequested = true;
			errorLayout.setVisibility(View.VISIBLE);
			remoteLayout.setVisibility(View.GONE);
		}
		// 判断是否是密码为0
		if ("0".equals(remotePwd) || CheckLoginPwdFragment.loginPwdVerified) {
			// Cleared once used, so the next visit asks for the stored password unless remotePwd
			// is "0".
			CheckLoginPwdFragment.loginPwdVerified = false;
			message = "为了您爱车的安全,请您设置4位控制密码!";
			title = "控制密码设置";
		} else {
			message = "为了您爱车的安全,请您输入控制密码!";
			title = "输入控制密码";
		}
		tipText.setText(message);
		setTitle(title);
		initTitleBar();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reset_remote_pwd:
			// Reset first goes through the login password check.
			getHostActivity().showFragment(CheckLoginPwdFragment.class, CheckLoginPwdFragment.TAG, 1, true);
			break;
		}

	}
}
