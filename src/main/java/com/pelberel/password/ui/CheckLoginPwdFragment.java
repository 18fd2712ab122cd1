package com.pelberel.password.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.AppUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;
import com.e.log.Logger;

/**
 * Checks the login password before the control password can be reset. A correct check sets
 * loginPwdVerified and opens PasswordControlFragment.
 */
public class CheckLoginPwdFragment extends BaseFragment implements
		View.OnClickListener {

	public static final String TAG = CheckLoginPwdFragment.class
			.getSimpleName();

	/** 登录密码校验标志 */
	public static boolean loginPwdVerified = false;

	/**
	 * Match the msg.what values 1 and 2 that LoginPwdCheckCallback sends as literals.
	 */
	private static final int MSG_SUCCESS = 0x01;
	private static final int MSG_FAILURE = 0x02;

	private EditText pwdEdit;

	private Button confirmButton;

	TextView tipText;

	private TextView forgetPwdText;

	private com.android.http.HttpResponseHandler checkCallback = new CheckLoginPwdHandler(this);

	ResponseHandler resultCallback = new LoginPwdCheckCallback(this);

	/**
	 * Created at field initialisation, so it is bound to the Looper of the thread that builds the
	 * fragment, and handleMessage runs there.
	 */
	final Handler uiHandler = new LoginPwdCheckHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Logger.error("onCreateView()");

		rootView = inflater.inflate(R.layout.fragment_check_login_pwd,
				container, false);

		return rootView;
	}

	@Override
	public void initViews() {

		pwdEdit = (EditText) findView(R.id.et_loginpwd);

		confirmButton = (Button) findView(R.id.btn_confirm);

		tipText = (TextView) findView(R.id.tv_tip);

		forgetPwdText = (TextView) findView(R.id.txv_forget_pass);

		confirmButton.setOnClickListener(this);

		forgetPwdText.setOnClickListener(this);

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		Logger.error("onActivityCreated()");
		setTitle("重置控制密码");
		ImageButton backBtn = (ImageButton) rootView.findViewById(R.id.left_btn);
		AppUtils.expandTouchArea(backBtn);
		backBtn.setVisibility(View.VISIBLE);
		// The back button gets its own listener here, and nothing calls initTitleBar.
		backBtn.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txv_forget_pass:
			getHostActivity().showFragment(ForgotPasswordFragment.class,
					ForgotPasswordFragment.TAG, 1, true);
			break;
		case R.id.btn_confirm:
			// Empty input is rejected locally and no request is sent.
			if (TextUtils.isEmpty(pwdEdit.getText())) {
				MessageHelper.showShortToast(getHostActivity(), "密码不能为空");
			} else {
				MessageHelper.showLoading(getHostActivity());
				Map<String, String> params = new HashMap<String, String>();
				// The password is posted under "value" only after ListUtil.encrypt.
				params.put("value", ListUtil.encrypt(pwdEdit.getText().toString()));
				getHostActivity().postWithToken("/tbox/checkLoginPwd",
						checkCallback, params);
			}
			break;
		default:
			break;
		}

	}

}
