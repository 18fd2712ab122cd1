/*
 * Resets ControlState's confirmation input after a mismatch; the fragment is reached through the
 * watcher's owner. It shows the soft keyboard, empties and refocuses the field, and sets all four
 * digit images back to the empty background.
 */
package com.pelberel.password.ui;

import com.pelberel.android.R;

class ClearPwdRunnable implements Runnable {

    final PwdConfirmWatcher owner;

    ClearPwdRunnable(PwdConfirmWatcher pwdConfirmWatcher) {
        this.owner = pwdConfirmWatcher;
    }

    @Override
    public void run() {
        owner.owner.inputMethodManager.showSoftInput(owner.owner.pwdInput, 0);
        // Clearing the text fires PwdConfirmWatcher again with length 0, which resets the images
        // as well; the explicit resets below repeat that.
        owner.owner.pwdInput.setText("");
        owner.owner.pwdInput.requestFocusFromTouch();
        owner.owner.digit1Image
                .setImageResource(R.drawable.imv_pwd_control_bg);
        owner.owner.digit2Image
                .setImageResource(R.drawable.imv_pwd_control_bg);
        owner.owner.digit3Image
                .setImageResource(R.drawable.imv_pwd_control_bg);
        owner.owner.digit4Image
                .setImageResource(R.drawable.imv_pwd_control_bg);
    }

}
