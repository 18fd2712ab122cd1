/*
 * Finishes the control-password step on click. It sets the stored login bean's remote control
 * password field to "1" and saves the bean back through the host activity. It then opens
 * MainFragment or MyInfoFragment according to ControlState.navigateToMain.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.bean.LoginBean;

class ControlConfirmClickListener implements View.OnClickListener {

    final ControlState owner;

    ControlConfirmClickListener(ControlState controlState) {
        this.owner = controlState;
    }

    @Override
    public void onClick(View arg0) {
        LoginBean bean = owner.getHostActivity().getLoginBean();
        // The bean is saved again after the change, so later reads of the login bean through the
        // host activity see the new value.
        bean.setRemoteCtlPwd("1");
        owner.getHostActivity().saveLoginBean(bean);
        if ("1".equals(ControlState.navigateToMain)) {
            owner.getHostActivity().showFragment(MainFragment.class,
                    MainFragment.TAG, 1, true);
        } else {
            owner.getHostActivity().showFragment(MyInfoFragment.class,
                    MyInfoFragment.TAG, 1, true);
        }
    }
}
