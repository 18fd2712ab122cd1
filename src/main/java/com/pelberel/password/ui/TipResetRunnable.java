/*
 * Runs after the two-second delay from hideTipDelayed. It hides the tip layout and makes the
 * progress animation visible for the next command.
 */
package com.pelberel.password.ui;

import android.view.View;

/**
 * Hides the control tip for RemoteControlFragment
 */
class TipResetRunnable implements Runnable {
    final RemoteControlFragment owner;

    TipResetRunnable(RemoteControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.tipLayout.setVisibility(View.GONE);
        // 恢复控制中动画图标的显示
        owner.controllingAnim.setVisibility(View.VISIBLE);
    }

}
