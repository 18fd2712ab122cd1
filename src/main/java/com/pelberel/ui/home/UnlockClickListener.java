/*
 * Starts an unlock command unless remote control is locked. It marks the panel's control type as
 * "18" and saves that type, the remote password and the error count to local_data, then opens
 * password entry.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.ControlState;
import com.pelberel.password.ui.PasswordControlFragment;
import com.pelberel.util.MessageHelper;

class UnlockClickListener implements View.OnClickListener {
    
    /**
     * The enclosing panel whose unlock controls this listener reads and
     * whose navigation context is used to start password entry.
     */
    final HomeView panel;
    
    UnlockClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        // While controlLocked is set, the click only shows controlWarning and changes nothing.
        if (panel.controlLocked) {
            MessageHelper.showCenteredToast(panel.getActivity(), panel.controlWarning);
            return;
        }
        // ControlHandler uses "18" to restore the unlock button or start the countdown once the
        // reply arrives, so the type must be stored before the password page opens.
        panel.controlType = "18";
        ControlState.navigateToMain = "1";
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "controltype", (Object) panel.controlType);
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "remoteCtrlPwd", (Object) panel.remotePassword);
        // errorCount, raised by ControlHandler on status "3", is passed to the password page as
        // text.
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "errorSum", (Object) String.valueOf(panel.errorCount));
        panel.getActivity().showFragment( PasswordControlFragment.class, PasswordControlFragment.TAG, 1, true);
    }
}
