/*
 * Runs the resend-button countdown for ForgotPasswordFragment. Each message with what 1 carries
 * the seconds left in arg1. A positive value is shown minus one and queued again a second later.
 * Zero or less re-enables the button, with the fragment as its click listener.
 */
package com.pelberel.password.ui;

import android.os.Handler;
import android.os.Message;

import com.pelberel.android.R;

class CountdownHandler extends Handler {

	CountdownHandler(ForgotPasswordFragment forgotPasswordFragment) {
		this.owner = forgotPasswordFragment;
	}

	final ForgotPasswordFragment owner;

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			int num = msg.arg1;
			if (num <= 0) {
				owner.reVerifyButton
						.setBackgroundResource(R.drawable.btn_navigation_selecter);
				owner.reVerifyButton.setClickable(true);
				owner.reVerifyButton.setOnClickListener(owner);
				owner.reVerifyButton.setText("重新获取验证码");
			} else {
				// Example: arg1 59 shows (58) in the template and queues 58; the message holding 0
				// arrives about 60 s after startCountdown and restores the button.
				num = num - 1;
				owner.reVerifyButton.setText(owner.resendTextTemplate
						.replace("n", String.valueOf(num)));
				Message message=Message.obtain();
				message.what=1;
				message.arg1=num;
				// Posted to owner.handler, which is this same handler, so removeMessages(1) on it
				// cancels the whole chain.
				owner.handler.sendMessageDelayed(message, 1000);
			}
			break;
		}
	}

}
