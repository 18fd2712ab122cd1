/*
 * Posted from ControlState.initViews to open the soft keyboard for pwdInput, using the input
 * method manager that initViews stored just before.
 */
package com.pelberel.password.ui;

class ShowKeyboardRunnable implements Runnable {

    final ControlState owner;

    ShowKeyboardRunnable(ControlState controlState) {
        this.owner = controlState;
    }

    @Override
    public void run() {
        owner.inputMethodManager.showSoftInput(owner.pwdInput,
                0);
    }

}
