/*
 * Lets the user change the account phone number in two steps: request a verification code for a
 * validated number, then submit the code together with that number. Clicks go through onClick,
 * which posts requests through the host activity's postWithToken; VerifyCodeCallback and
 * UpdatePhoneCallback handle the replies. A successful first code request swaps the initial button
 * for the resend row and starts the countdown. CountdownHandler2 runs that countdown by reading
 * and writing this fragment's package-private views and template.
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
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

public class PhoneModifyFragment extends BaseFragment implements View.OnClickListener {
    
    final public static String TAG = PhoneModifyFragment.class.getSimpleName();
    /**
     * Must equal the case CountdownHandler2 handles (1), or countdown ticks are ignored.
     */
    private final static int MSG_COUNTDOWN = 1;
    
    /**
     * The n is replaced by the seconds left, so 58 gives a label ending in (58). replace changes
     * every n, and this template holds only one.
     */
    String countdownTemplate = "重新获取验证码(n)";

    EditText phoneNumberEdit;
    LinearLayout reVerifyLayout;
    Button verifyCodeButton;
    Button reVerifyButton;
    private Button confirmButton;
    
    private EditText codeEdit;
    private String lastPhoneNumber;
    
    /**
     * Created with the fragment, so the handler is bound to the looper of the thread that
     * constructs the fragment.
     */
    final Handler countdownHandler = new CountdownHandler2(this);
    
    private com.android.http.HttpResponseHandler verifyCodeCallback = new VerifyCodeCallback(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        
        rootView = inflater
                .inflate(R.layout.fragment_phonenumber_modify, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        phoneNumberEdit = (EditText) findView(R.id.et_phonenumber_modify);
        codeEdit = (EditText) findView(R.id.et_code);
        verifyCodeButton = (Button) findView(R.id.btn_verify_code);
        reVerifyButton = (Button) findView(R.id.btn_re_verify);
        confirmButton = (Button) findView(R.id.btn_confirm);
        reVerifyLayout = (LinearLayout) findView(R.id.ll_reverify);
    }

    @Override
    public void initData() {
        
    }
    
    @Override
    public void initListeners() {
        // The resend button gets no listener here; CountdownHandler2 attaches one only when a
        // countdown reaches zero.
        verifyCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        
        setTitle("更换手机号");
        initTitleBar();
    }

    @Override
    public void onClick(View v) {
        String phoneNumber;
        switch (v.getId()) {
        case R.id.btn_verify_code:
            lastPhoneNumber = "";
            //校验手机号码
            phoneNumber = phoneNumberEdit.getText().toString();
            // Empty or badly formed numbers stop here with a toast, before the loading indicator
            // is shown, so there is nothing to hide afterwards.
            if (TextUtils.isEmpty(phoneNumber)) {
                MessageHelper.showShortToast(getHostActivity(), "手机号不能为空");
                return;
            }
            if (!ListUtil.isMobileNumber(phoneNumber)) {
                MessageHelper.showShortToast(getHostActivity(), "请输入正确的手机号");
                return;
            }

            MessageHelper.showLoading(getHostActivity());

            lastPhoneNumber = phoneNumberEdit.getText().toString();
            Map<String, String> parameters = new HashMap<String, String>();
            parameters.put("phoneNum", lastPhoneNumber);

            // VerifyCodeCallback hides the loading indicator on both success and failure.
            getHostActivity().postWithToken("/tbox/getVerifyCode", verifyCodeCallback, parameters);

            break;
        case R.id.btn_re_verify:
            phoneNumber = phoneNumberEdit.getText().toString();
            if (TextUtils.isEmpty(phoneNumber)) {
                MessageHelper.showShortToast(getHostActivity(), "手机号不能为空");
                return;
            }
            if (!ListUtil.isMobileNumber(phoneNumber)) {
                MessageHelper.showShortToast(getHostActivity(), "请输入正确的手机号");
                return;
            }
            MessageHelper.showLoading(getHostActivity());
            // The button is grayed out, made unclickable and detached before the countdown starts,
            // so it stays inert until CountdownHandler2 restores it at zero.
            reVerifyButton.setBackgroundResource(R.drawable.btn_gray_bg);
            reVerifyButton.setClickable(false);
            reVerifyButton.setOnClickListener(null);
            // The label shows 59 at once; the first tick, one second later, shows 58.
            reVerifyButton.setText(countdownTemplate.replace("n", "59"));

            startCountdown();

            Map<String, String> parameters2 = new HashMap<String, String>();
            parameters2.put("phoneNum", phoneNumberEdit.getText().toString());
            getHostActivity().postWithToken("/tbox/getVerifyCode", verifyCodeCallback, parameters2);
            
            break;
        case R.id.btn_confirm:
            String verifyCode = codeEdit.getText().toString();
            // An empty code stops here with a toast; otherwise the code and the typed number are
            // posted together.
            if (TextUtils.isEmpty(verifyCode)) {
                MessageHelper.showShortToast(getHostActivity(), "验证码不能为空");
                return;
            }
            
            MessageHelper.showLoading(getHostActivity());
            
            Map<String, String> parameters3 = new HashMap<String, String>();
            parameters3.put("verifycode", codeEdit.getText().toString());
            parameters3.put("phoneNum", phoneNumberEdit.getText().toString());

            getHostActivity().postWithToken("/tbox/updatePhoneByPhone", updatePhoneCallback, parameters3);
            break;
        default:
            break;
        }
        
    }

    /**
     * Although this field is declared after onClick, it is initialized with the other fields at
     * construction, before any click can reach it.
     */
    private com.android.http.HttpResponseHandler updatePhoneCallback = new UpdatePhoneCallback(
            this);

    /**
     * Queues the first tick one second out with 59 seconds left. CountdownHandler2 decrements and
     * reschedules from there, and restores the button 60 seconds after this call.
     */
    final void startCountdown() {
        Message message = Message.obtain();
        message.what = MSG_COUNTDOWN;
        message.arg1 = 59;
        countdownHandler.sendMessageDelayed(message, 1000);
    }
    
    private void resetVerifyButton() {
        countdownHandler.removeMessages(MSG_COUNTDOWN);
        
        reVerifyButton.setText(countdownTemplate.replace("n", "59"));
        reVerifyButton.setBackgroundResource(R.drawable.btn_gray_bg);
        reVerifyButton.setOnClickListener(null);
    }

}
