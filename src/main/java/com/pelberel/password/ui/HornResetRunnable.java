package com.pelberel.password.ui;

import com.pelberel.android.R;

/**
 * Restores the horn button of RemoteControlFragment
 */
class HornResetRunnable implements Runnable {
    final ControlHandler owner;

    HornResetRunnable(ControlHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 恢复鸣笛闪灯按钮
        owner.owner.hornButton.setOnClickListener(owner.owner.hornListener);
        // Update controls to allow further requests
        owner.owner.resetControls();
        // Clears the "鸣闪中..." label set when the horn started. It runs 30 s after a successful
        // horn command.
        owner.owner.hornButton.setText("");
        owner.owner.hornButton.setBackgroundResource(R.drawable.imv_control_mingdi);
    }

}
