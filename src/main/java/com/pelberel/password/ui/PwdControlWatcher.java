package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.pelberel.android.R;
import com.pelberel.util.ListUtil;

/**
 * Fills one digit image per character typed and acts once the fourth character arrives. The first
 * entry of the control code is handled here.
 */
class PwdControlWatcher implements TextWatcher {

    final PasswordControlFragment owner;

    PwdControlWatcher(PasswordControlFragment passwordControlFragment) {
        this.owner = passwordControlFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // The length comes from the watched field owner.pwdInput, so the images follow its
        // content.
        Editable editable = owner.pwdInput.getText();
        int len = editable.length();
        // Every branch sets all four images, so shrinking the text (for example from 3 to 2)
        // blanks the slot just emptied. Lengths above four match no branch and change nothing.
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
            // A remotePwd of "1" stores the code for RemoteControlFragment or the home panel
            // (HomeView reads the same statics). Any other value hands
            // the code on to ControlState for confirmation.
            if ("1".equals(owner.remotePwd)) {
                RemoteControlFragment.controlPassword = ListUtil.encrypt(editable.toString());
                // Both statics are set before navigating, so RemoteControlFragment (or HomeView)
                // finds the encoded code and the pending flag already in place when it is shown.
                RemoteControlFragment.controlPending = "1";
                // try to go back first; if that fails, navigate to the
                // remote control page directly.
                try {
                    owner.getActivity().onBackPressed();
                } catch (Exception e) {
                    owner.getHostActivity().showFragment(RemoteControlFragment.class,
                            RemoteControlFragment.TAG, 1,
                            true);
                }
            } else {
                Bundle bundle = new Bundle();
                // ControlState reads this key in initData and compares the second entry against
                // it.
                bundle.putString("pwdControlNum", editable.toString());
                owner.getHostActivity().showFragmentWithArgs(
                        ControlState.class,
                        ControlState.TAG, 1, true,
                        bundle);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
