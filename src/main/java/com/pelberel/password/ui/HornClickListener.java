/*
 * Starts a horn-and-lights request. It sets controlType to "16" and sets
 * ControlState.navigateToMain. It then stores the type, the remote control password and the error
 * count under "local_data" and opens PasswordControlFragment. The command itself is sent later
 * from RemoteControlFragment.onResume, once controlPending is "1".
 */
package com.pelberel.password.ui;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.util.MessageHelper;

/**
 * Horn and lights button listener used by RemoteControlFragment
 */
class HornClickListener implements View.OnClickListener {
    final RemoteControlFragment owner;

    HornClickListener(RemoteControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // tipShowing stays true from markTipShowing until resetControls runs, so taps during a
        // running command only show the wait message.
        if (owner.tipShowing) {
            MessageHelper.showCenteredToast(
                    owner.getHostActivity(), owner.waitTipMessage);
        } else {
            // 记录鸣笛闪灯操作类型
            owner.controlType = "16";
            // 标记命令发送
            ControlState.navigateToMain = "1";
            // 保存用户远程控制密码,控制操作类型
            PreferenceUtil.saveValue((Context) owner.getHostActivity(), "local_data",
                    "controltype", (Object) owner.controlType);
            PreferenceUtil.saveValue((Context) owner.getHostActivity(), "local_data",
                    "remoteCtrlPwd", (Object) owner.remoteControlPassword);
            PreferenceUtil.saveValue((Context) owner.getHostActivity(), "local_data",
                    "errorSum", (Object) String.valueOf(owner.errorCount));
            // The fragment switch happens after all three values are saved.
            owner.getHostActivity().showFragment(PasswordControlFragment.class,
                    PasswordControlFragment.TAG, 1, true);
        }
    }
}
