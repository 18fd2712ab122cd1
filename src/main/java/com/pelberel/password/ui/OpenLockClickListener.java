/*
 * Starts an unlock request. It sets controlType to "18" and sets ControlState.navigateToMain. It
 * then saves the type, the remote control password and the error count under "local_data" and
 * opens PasswordControlFragment. The command is posted afterwards by
 * RemoteControlFragment.onResume when controlPending is "1".
 */
package com.pelberel.password.ui;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.util.MessageHelper;

/**
 * Unlock button listener used by RemoteControlFragment
 */
class OpenLockClickListener implements View.OnClickListener {
    final RemoteControlFragment owner;

    OpenLockClickListener(RemoteControlFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Taps are refused with waitTipMessage while tipShowing is true, which lasts from the
        // moment a command is sent until resetControls runs.
        if (owner.tipShowing) {
            MessageHelper.showCenteredToast(
                    owner.getHostActivity(), owner.waitTipMessage);
        } else {
            // 记录开锁操作类型
            owner.controlType = "18";
            // 标记服务器等待发送命令的标记位
            ControlState.navigateToMain = "1";
            // 保存用户远程控制密码,控制类型操作类型
            PreferenceUtil.saveValue((Context) owner.getHostActivity(), "local_data",
                    "controltype", (Object) owner.controlType);
            PreferenceUtil.saveValue((Context) owner.getHostActivity(), "local_data",
                    "remoteCtrlPwd", (Object) owner.remoteControlPassword);
            // The saved error count reflects failures so far; ControlHandler triggers a lock when
            // it reaches 3.
            PreferenceUtil.saveValue((Context) owner.getHostActivity(), "local_data",
                    "errorSum", (Object) String.valueOf(owner.errorCount));
            // 跳转到"密码控制"页面
            owner.getHostActivity().showFragment(PasswordControlFragment.class,
                    PasswordControlFragment.TAG, 1, true);
        }
    }
}
