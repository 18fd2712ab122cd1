/*
 * Collects a phone number and a verification code for password recovery. onClick sends the number
 * to the code endpoint; SendCodeHandler then swaps the send button for the resend row and starts
 * the countdown. CountdownHandler counts the resend button down and re-enables it. The confirm
 * button posts the typed code for checking, and VerifyCodeHandler reads phoneNumber and codeEdit
 * from this fragment. The widgets, phoneNumber and handler are package-private so those helper
 * classes can reach them.
 */
package com.pelberel.password.ui;

import android.app.ProgressDialog;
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

import com.pelberel.android.R;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;
import com.e.log.Logger;

/**
 * Phone-number and verification-code steps of password recovery; success moves on to
 * PasswordResetFragment.
 */
public class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener{
	

    public static final String TAG = ForgotPasswordFragment.class.getSimpleName();
    
    EditText phoneEdit;
    EditText codeEdit;
    Button verifyButton;
    Button reVerifyButton;
    private Button confirmButton;
    LinearLayout reVerifyLayout;
    /**
     * Every lowercase n is replaced by a seconds count; the text holds only one n, the one in
     * parentheses.
     */
    String resendTextTemplate="重新获取验证码(n)";
    
    /**
     * CountdownHandler matches this value as the literal 1, so both must change together.
     */
    private static final int MSG_COUNTDOWN = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, and
     * its messages run on that thread.
     */
    final Handler handler = new CountdownHandler(this);
    String phoneNumber;
    private ProgressDialog progressDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
         Logger.error("onCreateView()");
        rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        phoneEdit= (EditText) findView(R.id.et_phonenum);
        codeEdit= (EditText) findView(R.id.et_code);
        verifyButton = (Button)findView(R.id.btn_verify);
        reVerifyButton = (Button)findView(R.id.btn_re_verify);
        confirmButton = (Button)findView(R.id.btn_confirm);
        reVerifyLayout = (LinearLayout)findView(R.id.ll_reverify);
        verifyButton.setOnClickListener(this);
        // reVerifyButton gets no listener here. CountdownHandler attaches this fragment when a
        // countdown reaches zero, so resending only becomes possible after the first countdown
        // ends.
        confirmButton.setOnClickListener(this);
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
		setTitle("忘记密码");
		initTitleBar();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_verify:
            // Cleared before validation, so after a rejected entry the stored number stays empty
            // until a valid one is sent.
            phoneNumber="";
            final String phone = phoneEdit.getText().toString();
            if(TextUtils.isEmpty(phone)){
            	MessageHelper.showShortToast(getHostActivity(), "手机号不能为空");
                return;
            }
            
            if(!ListUtil.isMobileNumber(phone)){
            	MessageHelper.showShortToast(getHostActivity(), "请输入正确的手机号");
                return;
            }
            MessageHelper.showLoading(getHostActivity());
            phoneNumber= phoneEdit.getText().toString();
    		Map<String, String> params=new HashMap<String, String>();
    		params.put("phoneNum", phoneNumber);
            // SendCodeHandler hides the loading indicator on both success and failure.
            getHostActivity().postWithToken("/tbox/getVerifyCodeForPassword",sendCodeCallback,params);
			break;
		case R.id.btn_re_verify: {
			MessageHelper.showLoading(getHostActivity());
			// The button is greyed, made unclickable and detached before the request, so repeated
			// taps cannot send again until CountdownHandler re-enables it.
			reVerifyButton.setBackgroundResource(R.drawable.btn_gray_bg);
			reVerifyButton.setClickable(false);
			reVerifyButton.setOnClickListener(null);
			reVerifyButton.setText(resendTextTemplate.replace("n", "59"));
			// The countdown starts at once. A successful reply calls startCountdown again, which
			// drops this chain and starts over; for example, a reply at 2 s shows (58) at 3 s.
			startCountdown();
			// Reuses the params variable declared in the btn_verify case, which is in scope for
			// the whole switch block; it is given a new map here.
			params=new HashMap<String, String>();
			params.put("phoneNum", phoneNumber);
			getHostActivity().postWithToken("/tbox/getVerifyCodeForPassword",sendCodeCallback,params);
			break;
		}
		case R.id.btn_confirm:
			if(TextUtils.isEmpty(codeEdit.getText().toString())){
            	MessageHelper.showShortToast(getHostActivity(), "验证码不能为空");
                return;
            }
			MessageHelper.showLoading(getHostActivity());
			Map<String, String> params2=new HashMap<String, String>();
			params2.put("verifycode", codeEdit.getText().toString());
	        // Only the code is sent; VerifyCodeHandler passes the phone number on afterwards.
	        getHostActivity().postWithToken("/tbox/checkVerifyCode",verifyCodeCallback,params2);
			break;
		}
	}

	private com.android.http.HttpResponseHandler verifyCodeCallback=new VerifyCodeHandler(this);

	private com.android.http.HttpResponseHandler sendCodeCallback=new SendCodeHandler(this);

    /**
     * First tick fires after 1 s with 59 seconds left; CountdownHandler counts down from there.
     * A countdown still running is dropped first, so one runs at a time.
     */
    final void startCountdown() {
        handler.removeMessages(MSG_COUNTDOWN);
		Message message=Message.obtain();
        message.what=MSG_COUNTDOWN;
        message.arg1=59;
        handler.sendMessageDelayed(message,1000);
    }
    
    /**
     * Stops pending ticks and puts back the 59 text and the normal background. It also clears the
     * listener, so the button does nothing on tap afterwards.
     */
    private void resetCountdown() {
        handler.removeMessages(MSG_COUNTDOWN);
        reVerifyButton.setText(resendTextTemplate.replace("n", "59"));
        reVerifyButton.setBackgroundResource(R.drawable.btn_navigation_selecter);
		reVerifyButton.setOnClickListener(null);
    }
}
