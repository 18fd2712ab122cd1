/*
 * Applies the choice from the sex picker: it updates the label, the user's sex code, the server
 * and local storage, then closes the dialog.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.dialog.SexPickerDialog;

class SexDialogListener implements SexPickerDialog.SexListener {

    final SexClickListener parentListener;

    private final SexPickerDialog dialog;

    SexDialogListener(final SexClickListener parentListener, final SexPickerDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    @Override
    public void onFemaleSelected() {
        // The check compares with the shown label, so picking the current sex sends nothing.
        if (!"女".equals(parentListener.fragment.sexText.getText())) {
            parentListener.fragment.sexText.setText("女");
            // Female is stored as "1", which matches MyInfoFragment.initData showing 女 for any
            // code other than "0".
            parentListener.fragment.user.setSex("1");
            // The sex is sent as a query parameter, and the null handler means the reply is
            // ignored.
            parentListener.fragment.getHostActivity().postRequest("/tbox/updateUser?sex=1", null);
            parentListener.fragment.getHostActivity().saveLoginBean(parentListener.fragment.user);
        }
        // The dialog is dismissed whether or not anything changed.
        dialog.dismiss();
    }

    @Override
    public void onMaleSelected() {
        if (!"男".equals(parentListener.fragment.sexText.getText())) {
            parentListener.fragment.sexText.setText("男");
            parentListener.fragment.user.setSex("0");
            parentListener.fragment.getHostActivity().postRequest("/tbox/updateUser?sex=0", null);
            parentListener.fragment.getHostActivity().saveLoginBean(parentListener.fragment.user);
        }
        dialog.dismiss();
    }
}
