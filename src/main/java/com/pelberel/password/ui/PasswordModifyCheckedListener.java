/*
 * Toggles plain-text display for all three fields of PasswordModifyFragment. When the
 * show-password box is checked, each field becomes a visible-password text input; when unchecked,
 * each goes back to a masked password input.
 */
package com.pelberel.password.ui;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordModifyCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PasswordModifyFragment owner;

    PasswordModifyCheckedListener(PasswordModifyFragment passwordModifyFragment) {
        this.owner = passwordModifyFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean showPassword) {
        // The visible-password variation shows characters as typed. It is combined with
        // TYPE_CLASS_TEXT because a variation only applies within its input class.
        if (showPassword) {
            owner.newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            owner.oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            owner.reNewPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // Only the variation changes between the two branches. Setting all three fields in
            // each branch keeps them in the same state.
            owner.newPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            owner.oldPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            owner.reNewPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

}
