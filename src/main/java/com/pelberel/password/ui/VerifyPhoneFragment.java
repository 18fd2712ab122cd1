package com.pelberel.password.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneFragment extends BaseFragment implements
		View.OnClickListener {
	public final static String TAG = VerifyPhoneFragment.class.getSimpleName();
	/**
	 * This is the what code of countdown messages; resetResendButton removes them by it.
	 */
	private final static int MSG_COUNTDOWN = 1;
	EditText phoneEdit;
	EditText codeEdit;
	Button verifyButton;
	Button resendButton;
	private Button confirmButton;
	private String phoneNumber;
	LinearLayout reverifyLayout;
	String frameNum;
	String engineNum;
	/**
	 * Every "n" is replaced by the seconds left, so 59 gives 重新获取验证码(59); the label may hold no
	 * other n.
	 */
	String resendLabel = "重新获取验证码(n)";
	
	final Handler handler = new CountdownHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_verifyphone, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		phoneEdit = (EditText) findView(R.id.et_phonenum);
		codeEdit = (EditText) findView(R.id.et_code);
		verifyButton = (Button) findView(R.id.btn_verify);
		resendButton = (Button) findView(R.id.btn_re_verify);
		confirmButton = (Button) findView(R.id.btn_confirm);
		reverifyLayout = (LinearLayout) findView(R.id.ll_reverify);
		verifyButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		// Needs the frameNum and engineNum bundle from VerifyCarFragment; without arguments this
		// throws.
		frameNum = bundle.getString("frameNum");
		engineNum = bundle.getString("engineNum");
	}

	@Override
	public void initListeners() {

	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitleText("账户注册");
		setupTitleBar();
	}

	private com.android.a.j sendCodeCallback = new SendCodeCallback(this);
	private com.android.a.j verifyCodeCallback = new VerifyCodeCallback(
			this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_verify:
			// Cleared first so that a rejected number never stays stored.
			this.phoneNumber = "";
			String phoneText = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phoneText)) {
				MessageHelper.showShortToast(getBaseActivity(), "手机号不能为空");
				return;
			}
			if (!ListUtil.isMobileNumber(phoneText)) {
				MessageHelper.showShortToast(getBaseActivity(), "请输入正确的手机号");
				return;
			}
			MessageHelper.showLoading(getBaseActivity());
			this.phoneNumber = phoneEdit.getText().toString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("phoneNum", this.phoneNumber);
			getBaseActivity().sendRequest("/tbox/getVerifyCode", this.sendCodeCallback, params);
			break;

		case R.id.btn_confirm:
			if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				MessageHelper.showShortToast(getBaseActivity(), "验证码不能为空");
				return;
			}
			MessageHelper.showLoading(getBaseActivity());
			Map<String, String> params2 = new HashMap<String, String>();
			// Only the code is sent; the phone number is not part of this request.
			params2
					.put("verifycode", codeEdit.getText().toString());
			getBaseActivity().sendRequest("/tbox/checkVerifyCode",
					this.verifyCodeCallback, params2);
			break;

		case R.id.btn_re_verify:
			// The resend button loses its listener and shows 59 before the request, so repeated
			// taps cannot start extra countdowns.
			MessageHelper.showLoading(getBaseActivity());
			resendButton.setBackgroundResource(R.drawable.btn_gray_bg);
			resendButton.setClickable(false);
			resendButton.setOnClickListener(null);
			resendButton.setText(resendLabel.replace("n", 59 + ""));
			startCountdown();
			Map<String, String> params3 = new HashMap<String, String>();
			params3.put("phoneNum", phoneEdit
					.getText().toString());
			getBaseActivity().sendRequest("/tbox/getVerifyCode", this.sendCodeCallback, params3);
			break;

		default:
			break;
		}
	}
	


	/**
	 * Posts one message with arg1 59 a second later; further ticks depend on the handler.
	 */
	final void startCountdown() {
		Message message = Message.obtain();
		message.what = MSG_COUNTDOWN;
		message.arg1 = 59;
		this.handler.sendMessageDelayed(message, 1000);
	}

	private void resetResendButton() {
		// Dropping pending ticks first keeps a late message from overwriting the reset label.
		handler.removeMessages(MSG_COUNTDOWN);
		resendButton.setText(resendLabel.replace("n", "59"));
		resendButton.setBackgroundResource(R.drawable.btn_gray_bg);
		resendButton.setOnClickListener(null);
	}
}
