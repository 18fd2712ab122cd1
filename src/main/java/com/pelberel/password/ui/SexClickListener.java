/*
 * Opens the sex picker dialog for MyInfoFragment and attaches a SexDialogListener that can reach
 * both the fragment and the dialog.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.android.R;
import com.pelberel.ui.dialog.SexPickerDialog;

class SexClickListener implements View.OnClickListener {

    final MyInfoFragment fragment;

    SexClickListener(final MyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SexPickerDialog sexPickerDialog = new SexPickerDialog(fragment.getHostActivity(),
                R.style.customDialog);
        // The listener gets this dialog so it can dismiss it after any choice.
        sexPickerDialog.setListener(new SexDialogListener(this, sexPickerDialog));
        sexPickerDialog.show();
    }
}
