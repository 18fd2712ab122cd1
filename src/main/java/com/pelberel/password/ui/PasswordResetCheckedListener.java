/*
 * Toggles plain-text display for the two new-password fields of PasswordResetFragment. Checking
 * the show-password box switches both fields to a visible-password text type; unchecking masks
 * them again.
 */
package com.pelberel.password.ui;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordResetCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PasswordResetFragment owner;

    PasswordResetCheckedListener(PasswordResetFragment passwordResetFragment) {
        this.owner = passwordResetFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean showPassword) {
        // The text class is kept in both branches and only the password variation changes, so the
        // fields stay text inputs either way.
        if (showPassword) {
            owner.newPwdInput
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            owner.reNewPwdInput
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            owner.newPwdInput
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            owner.reNewPwdInput
                    .setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

}
