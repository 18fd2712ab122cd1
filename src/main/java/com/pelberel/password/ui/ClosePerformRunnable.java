package com.pelberel.password.ui;

/**
 * Performs a click on the lock button of RemoteControlFragment
 */
class ClosePerformRunnable implements Runnable {
    final ControlHandler owner;

    ClosePerformRunnable(ControlHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // performClick goes through LockClickListener, so this lock still passes through the
        // password page.
        owner.owner.closeButton.performClick();
    }

}
