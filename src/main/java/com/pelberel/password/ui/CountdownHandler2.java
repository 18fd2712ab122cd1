/*
 * Runs the resend countdown: each message with what 1 carries the seconds left, and each pass
 * relabels the button and queues the next message a second later.
 */
package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;

import com.pelberel.android.R;

class CountdownHandler2 extends Handler {
    final PhoneModifyFragment fragment;

    CountdownHandler2(PhoneModifyFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
        default:
        	return;
        case 1:
        	int secondsLeft = msg.arg1;
        	// At zero the button is re-enabled with the fragment as its listener. From a start of
        	// 59, labels read 58 down to 0, and then this branch runs one second later.
        	if (secondsLeft <= 0) {
        		this.fragment.reVerifyButton.setBackgroundResource(R.drawable.btn_navigation_selecter);
        		this.fragment.reVerifyButton.setClickable(true);
        		this.fragment.reVerifyButton.setOnClickListener(this.fragment);
        		this.fragment.reVerifyButton.setText("重新获取验证码");
        		return;
        	}
        	secondsLeft--;
        	this.fragment.reVerifyButton.setText(this.fragment.countdownTemplate.replace("n", String.valueOf(secondsLeft)));
        	Message nextMsg = Message.obtain();
        	nextMsg.what = 1;
        	nextMsg.arg1 = secondsLeft;
        	this.fragment.countdownHandler.sendMessageDelayed(nextMsg, 1000L);
        }
    }
}
