/*
 * Shows three reminder switches loaded from the logged-in user and writes any changes back when
 * the view is destroyed. Each flag is stored as "1" (on) or "0" (off). Only changed flags are sent
 * to the server, and the user object is always saved locally.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;

import java.util.HashMap;
import java.util.Map;

/**
 *消息提醒主界面
 */
public class MessageRemindFragment extends BaseFragment {
    public static final String TAG = MessageRemindFragment.class.getSimpleName();

    private CheckBox maintenanceCheckBox; // 保养提醒

    private CheckBox carCheckBox; // 验车提醒

    private CheckBox popCheckBox; // 违章提醒

    /**
     * This is set in initViews and read by initData and onDestroyView, so initViews must run
     * first.
     */
    private LoginBean user;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_message_remind, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        user = getHostActivity().getLoginBean();
        maintenanceCheckBox = findView(R.id.ckb_maintain_toggel);
        carCheckBox = findView(R.id.ckb_illegal_toggel);
        popCheckBox = findView(R.id.ckb_pop_toggel);
    }

    @Override
    public void initData() {
        // Only the exact string "1" checks the box. A null or any other value leaves it unchecked.
        if ("1".equals(user.getMaintenanceRemind())) {
            maintenanceCheckBox.setChecked(true);
        } else {
            maintenanceCheckBox.setChecked(false);
        }

        if ("1".equals(user.getCarRemind())) {
            carCheckBox.setChecked(true);
        } else {
            carCheckBox.setChecked(false);
        }

        if ("1".equals(user.getViolateRegulationsRemind())) {
            popCheckBox.setChecked(true);
        } else {
            popCheckBox.setChecked(false);
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("消息提醒");
        initTitleBar();
    }

    /**
     * This method turns the three boxes back into "0"/"1" strings and compares them with the
     * user's stored values.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        String isMaintainToggle = "0";
        String isIllegalToggle = "0";
        String isPopToggle = "0";
        if (maintenanceCheckBox.isChecked()) {
            isMaintainToggle = "1";
        }
        if (carCheckBox.isChecked()) {
            isIllegalToggle = "1";
        }
        if (popCheckBox.isChecked()) {
            isPopToggle = "1";
        }
        // Only changed flags go into params. For example, if maintenanceRemind was "1" and its box
        // is now unchecked, params holds just maintenanceRemind=0.
        Map<String, String> params = new HashMap<String, String>();
        if (!isMaintainToggle.equals(user.getMaintenanceRemind())) {
            user.setMaintenanceRemind(isMaintainToggle);
            params.put("maintenanceRemind", isMaintainToggle);
        }
        if (!isIllegalToggle.equals(user.getCarRemind())) {
            user.setCarRemind(isIllegalToggle);
            params.put("carRemind", isIllegalToggle);
        }
        if (!isPopToggle.equals(user.getViolateRegulationsRemind())) {
            user.setViolateRegulationsRemind(isPopToggle);
            params.put("violateRegulationsRemind", isPopToggle);
        }
        // No request is sent when nothing changed. The null handler means the server reply is not
        // acted on.
        if (params.size() > 0) {
            getHostActivity().postWithToken("/tbox/updateUser", null, params);
        }
        // The user is saved locally even when no request was sent.
        getHostActivity().saveLoginBean(user);
    }

}
