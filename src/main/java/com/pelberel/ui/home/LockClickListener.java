/*
 * Starts a lock command unless remote control is locked. It marks the panel's control type as "17"
 * and saves that type, the remote password and the error count to local_data, then opens password
 * entry.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.ControlState;
import com.pelberel.password.ui.PasswordControlFragment;
import com.pelberel.util.MessageHelper;

class LockClickListener implements View.OnClickListener {
    
    /**
     * The enclosing panel whose lock controls this listener reads and
     * whose navigation context is used to start password entry.
     */
    final HomeView panel;
    
    LockClickListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onClick(View v) {
        // While controlLocked is set, the click only shows controlWarning and changes nothing.
        if (panel.controlLocked) {
            MessageHelper.showCenteredToast(panel.getActivity(), panel.controlWarning);
            return;
        }
        // ControlHandler reads controlType when the reply arrives, so the type must be set before
        // the password page opens.
        panel.controlType = "17";
        ControlState.navigateToMain = "1";
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "controltype", (Object) panel.controlType);
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "remoteCtrlPwd", (Object) panel.remotePassword);
        // The count is stored as text; for example, 2 becomes "2".
        PreferenceUtil.saveValue((Context) panel.getActivity(), "local_data", "errorSum", (Object) String.valueOf(panel.errorCount));
        panel.getActivity().showFragment(PasswordControlFragment.class, PasswordControlFragment.TAG, 1, true);
    }
}
