/*
 * Second registration step: it sends a verification code to a phone number, checks the code the
 * user types, and on success opens RegisterFragment. The first code is sent through btn_verify.
 * When the server answers "0", the send button is hidden, the resend row is shown and a countdown
 * starts, after which the resend button is enabled. A resend reuses the stored phoneNumber and
 * restarts the countdown at once, before the reply arrives. Each of the three requests shows the
 * loading dialog, and the nested callbacks hide it.
 */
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
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

public class VerifyPhoneFragment extends BaseFragment implements
		View.OnClickListener {
	public final static String TAG = VerifyPhoneFragment.class.getSimpleName();
	/**
	 * The what code for countdown messages; removeMessages uses it to drop pending ticks.
	 */
	private final static int MSG_COUNTDOWN = 1;
	EditText phoneEdit;
	EditText codeEdit;
	Button verifyButton;
	Button resendButton;
	private Button confirmButton;
	/**
	 * Set only after a number passes validation, then reused by the resend request and by
	 * VerifyCodeCallback.
	 */
	private String phoneNumber;
	LinearLayout reverifyLayout;
	/**
	 * Car numbers carried over from VerifyCarFragment's Bundle and passed on to RegisterFragment.
	 */
	String frameNum;
	String engineNum;
	/**
	 * String.replace swaps the n for the seconds left. It is the label's only n, so 42 gives the
	 * label ending in (42).
	 */
	String resendLabel = "重新获取验证码(n)";
	
	/**
	 * CountdownHandler's implicit super() binds it to the looper of the thread that constructs the
	 * fragment. startCountdown and each tick post to this one instance.
	 */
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
		// Expects the Bundle passed by VerifyCarFragment.onSuccess. If a key is missing, getString
		// returns null and the field stays null.
		Bundle bundle = getArguments();
		frameNum = bundle.getString("frameNum");
		engineNum = bundle.getString("engineNum");
	}

	@Override
	public void initListeners() {

	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("账户注册");
		initTitleBar();
	}

	private com.android.http.HttpResponseHandler sendCodeCallback = new SendCodeCallback(this);
	private com.android.http.HttpResponseHandler verifyCodeCallback = new VerifyCodeCallback(
			this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_verify:
			// Cleared first so a rejected number is never kept for a resend or for
			// RegisterFragment.
			this.phoneNumber = "";
			String phoneText = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phoneText)) {
				MessageHelper.showShortToast(getHostActivity(), "手机号不能为空");
				return;
			}
			if (!ListUtil.isMobileNumber(phoneText)) {
				MessageHelper.showShortToast(getHostActivity(), "请输入正确的手机号");
				return;
			}
			MessageHelper.showLoading(getHostActivity());
			this.phoneNumber = phoneEdit.getText().toString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("phoneNum", this.phoneNumber);
			getHostActivity().postWithToken("/tbox/getVerifyCode", this.sendCodeCallback, params);
			break;

		case R.id.btn_confirm:
			// Only checks that the code is not empty. Just the code is posted; the phone number is
			// not sent with it.
			if (TextUtils.isEmpty(codeEdit.getText().toString())) {
				MessageHelper.showShortToast(getHostActivity(), "验证码不能为空");
				return;
			}
			MessageHelper.showLoading(getHostActivity());
			Map<String, String> params2 = new HashMap<String, String>();
			params2
					.put("verifycode", codeEdit.getText().toString());
			getHostActivity().postWithToken("/tbox/checkVerifyCode",
					this.verifyCodeCallback, params2);
			break;

		// In this class, the only place that makes the fragment this button's listener is
		// CountdownHandler at zero, since initViews does not register it.
		case R.id.btn_re_verify:
			MessageHelper.showLoading(getHostActivity());
			// Disabled and relabelled at once so a second tap cannot resend during the countdown.
			// The label starts at 59, matching the arg1 of startCountdown's first message.
			resendButton.setBackgroundResource(R.drawable.btn_gray_bg);
			resendButton.setClickable(false);
			resendButton.setOnClickListener(null);
			resendButton.setText(resendLabel.replace("n", 59 + ""));
			// Starts before the reply arrives. SendCodeCallback starts it again on a "0" answer,
			// and removeMessages in startCountdown keeps two countdowns from running together.
			startCountdown();
			Map<String, String> params3 = new HashMap<String, String>();
			params3.put("phoneNum", this.phoneNumber);
			getHostActivity().postWithToken("/tbox/getVerifyCode", this.sendCodeCallback, params3);
			break;

		default:
			break;
		}
	}
	


	/**
	 * Posts one message with arg1 59 a second later; further ticks depend on the handler. A
	 * countdown still running is dropped first, so one runs at a time.
	 */
	final void startCountdown() {
		this.handler.removeMessages(MSG_COUNTDOWN);
		Message message = Message.obtain();
		message.what = MSG_COUNTDOWN;
		message.arg1 = 59;
		this.handler.sendMessageDelayed(message, 1000);
	}

	private void resetResendButton() {
		handler.removeMessages(MSG_COUNTDOWN);
		resendButton.setText(resendLabel.replace("n", "59"));
		resendButton.setBackgroundResource(R.drawable.btn_gray_bg);
		resendButton.setOnClickListener(null);
	}

	// The countdown and the two answers of this screen. The package's CountdownHandler and
	// VerifyCodeCallback serve ForgotPasswordFragment and PhoneModifyFragment; these nested ones
	// take their place inside this class.

	/**
	 * Counts arg1 down once per second on the resend button; at 0 the button is tappable again.
	 */
	static class CountdownHandler extends Handler {
		final VerifyPhoneFragment owner;

		CountdownHandler(VerifyPhoneFragment owner) {
			this.owner = owner;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what != MSG_COUNTDOWN) {
				return;
			}
			// Trace: startCountdown posts 59. One second later this shows 58 and posts 58, and so
			// on until the message carrying 1 shows 0 and posts 0. A second after that, the 0
			// message restores the button, about 60 seconds after the start.
			int num = msg.arg1;
			if (num <= 0) {
				// Reattaching the fragment as listener is what lets btn_re_verify reach onClick
				// again.
				owner.resendButton.setBackgroundResource(R.drawable.btn_navigation_selecter);
				owner.resendButton.setClickable(true);
				owner.resendButton.setOnClickListener(owner);
				owner.resendButton.setText("重新获取验证码");
			} else {
				num--;
				owner.resendButton.setText(owner.resendLabel.replace("n", String.valueOf(num)));
				Message message = Message.obtain();
				message.what = MSG_COUNTDOWN;
				message.arg1 = num;
				// owner.handler is this same instance, so removeMessages in startCountdown also
				// cancels this chain.
				owner.handler.sendMessageDelayed(message, 1000);
			}
		}
	}

	/**
	 * Answer to /tbox/getVerifyCode: "0" swaps the send button for the resend row and starts the
	 * countdown; otherwise the server's message is shown.
	 */
	static class SendCodeCallback extends com.android.http.HttpResponseHandler {
		final VerifyPhoneFragment owner;

		SendCodeCallback(VerifyPhoneFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			// Failure only hides the loading dialog. No toast is shown, and a countdown begun by a
			// resend tap keeps running.
			MessageHelper.hideLoading(owner.getHostActivity());
		}

		@Override
		public void onSuccess(String content) {
			MessageHelper.hideLoading(owner.getHostActivity());
			// The reply is read as a flat string map, and only a result of exactly "0" counts as
			// success.
			Map<String, String> map = JsonUtils.jsonToStringMap(content);
			if ("0".equals(map.get("result"))) {
				owner.verifyButton.setVisibility(View.GONE);
				owner.reverifyLayout.setVisibility(View.VISIBLE);
				// On a resend this starts over from 59, replacing the countdown the click had
				// begun.
				owner.startCountdown();
			} else {
				MessageHelper.showShortToast(owner.getHostActivity(), map.get("message"));
			}
		}
	}

	/**
	 * Answer to /tbox/checkVerifyCode: "0" opens RegisterFragment with the phone number the code
	 * went to, the code and the car numbers from VerifyCarFragment; otherwise the server's message
	 * is shown.
	 */
	static class VerifyCodeCallback extends com.android.http.HttpResponseHandler {
		final VerifyPhoneFragment owner;

		VerifyCodeCallback(VerifyPhoneFragment owner) {
			this.owner = owner;
		}

		@Override
		public void onFailure(Throwable error, String content) {
			// Failure only hides the loading dialog; no message is shown and the screen stays as
			// it is.
			MessageHelper.hideLoading(owner.getHostActivity());
		}

		@Override
		public void onSuccess(String content) {
			MessageHelper.hideLoading(owner.getHostActivity());
			Map<String, String> map = JsonUtils.jsonToStringMap(content);
			if ("0".equals(map.get("result"))) {
				Bundle bundle = new Bundle();
				// Read from the stored field, not from phoneEdit, so edits made to the field after
				// sending are ignored. The code, in contrast, is the field's current untrimmed
				// text.
				bundle.putString("phoneNum", owner.phoneNumber);
				bundle.putString("verifycode", owner.codeEdit.getText().toString());
				bundle.putString("frameNum", owner.frameNum);
				bundle.putString("engineNum", owner.engineNum);
				owner.getHostActivity().showFragmentWithArgs(RegisterFragment.class,
						RegisterFragment.TAG, 1, true, bundle);
			} else {
				MessageHelper.showShortToast(owner.getHostActivity(), map.get("message"));
			}
		}
	}
}
