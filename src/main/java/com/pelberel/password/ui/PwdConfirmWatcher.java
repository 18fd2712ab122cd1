/*
 * Drives ControlState's confirmation step as the user types. On each text change it counts the
 * characters in pwdInput and fills that many of the four digit images. At four characters it
 * compares the entry with the first code. A match shows loading and posts the encrypted code
 * through the fragment's response handler. A mismatch turns the tip red, and half a second later
 * ClearPwdRunnable empties the field for another try.
 */
package com.pelberel.password.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelberel.android.R;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

class PwdConfirmWatcher implements TextWatcher {

    final ControlState owner;

    PwdConfirmWatcher(ControlState controlState) {
        this.owner = controlState;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The length is read from the field rather than from s, so the images always follow the
        // field's current content.
        Editable editable = owner.pwdInput.getText();
        int len = editable.length();
        // Lengths above four match no branch and leave the images as they were.
        if (len == 0) {
            owner.digit1Image.setImageResource(R.drawable.imv_pwd_control_bg);
            owner.digit2Image.setImageResource(R.drawable.imv_pwd_control_bg);
            owner.digit3Image.setImageResource(R.drawable.imv_pwd_control_bg);
            owner.digit4Image.setImageResource(R.drawable.imv_pwd_control_bg);
        } else if (1 == len) {
            owner.digit1Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            owner.digit2Image.setImageResource(R.drawable.imv_pwd_control_bg);
            owner.digit3Image.setImageResource(R.drawable.imv_pwd_control_bg);
            owner.digit4Image.setImageResource(R.drawable.imv_pwd_control_bg);
        } else if (2 == len) {
            owner.digit1Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            owner.digit2Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            owner.digit3Image.setImageResource(R.drawable.imv_pwd_control_bg);
            owner.digit4Image.setImageResource(R.drawable.imv_pwd_control_bg);
        } else if (3 == len) {
            owner.digit1Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            owner.digit2Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            owner.digit3Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            owner.digit4Image.setImageResource(R.drawable.imv_pwd_control_bg);
        } else if (4 == len) {
            owner.digit1Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            owner.digit2Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            owner.digit3Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            owner.digit4Image.setImageResource(R.drawable.imv_pwd_control_bg_f);
            // Uses an exact string comparison with the first entry; for example, a first entry of
            // "1234" and a second of "1243" take the mismatch branch. remotePwd must be non-null
            // here.
            if (owner.remotePwd.equals(editable.toString())) {
                MessageHelper.showLoading(owner.getHostActivity());
                Map<String, String> parameters = new HashMap<String, String>();
                // The plain code is what gets compared, but only its ListUtil.encrypt form is
                // sent, under the key "value".
                parameters.put("value", ListUtil.encrypt(editable.toString()));
                owner.getHostActivity().postWithToken(
                        "/tbox/setCtrlPwd", owner.responseHandler,
                        parameters);
            } else {
                owner.tipText.setText("对不起,两次密码输入不一致,请重新输入!");
                owner.tipText.setTextColor(owner.getResources().getColor(
                        R.color.red));
                // The 500 ms delay keeps the four filled images and the red tip on screen before
                // the field is cleared. Clearing then re-enters this method with length 0.
                owner.pwdInput.postDelayed(new ClearPwdRunnable(this), 500);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
