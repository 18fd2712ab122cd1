package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.bean.MsgCenterBean;
import com.pelberel.util.FileUtils;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageCenterFragment extends BaseFragment {
    public static final String TAG = MessageCenterFragment.class.getSimpleName();

    RelativeLayout conditionLayout;
    RelativeLayout illegalLayout;
    RelativeLayout popLayout;
    RelativeLayout maintenanceLayout;

    private TextView conditionTitle;
    private TextView conditionFlag;
    private TextView conditionRemind;
    private TextView illegalTitle;
    private TextView illegalCount;
    private TextView illegalFlag;
    private TextView popTitle;
    private TextView lastPopView;
    private TextView popFlag;
    private TextView maintenanceTitle;
    private TextView maintenanceCount;
    private TextView maintenanceFlag;

    private com.android.http.HttpResponseHandler messageTypesCallback = new MessageTypesCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.error("onCreate...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.error("onCreateView...");
        rootView = inflater.inflate(R.layout.fragment_message_center, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        conditionLayout = (RelativeLayout) findView(R.id.rl_condition);
        illegalLayout = (RelativeLayout) findView(R.id.rl_illegal);
        popLayout = (RelativeLayout) findView(R.id.rl_pop);
        maintenanceLayout = (RelativeLayout) findView(R.id.rl_maintenance);

        conditionTitle = (TextView) findView(R.id.txv_condition);
        conditionFlag = (TextView) findView(R.id.txv_condition_flag);
        conditionRemind = (TextView) findView(R.id.txv_condition_remind);
        illegalTitle = (TextView) findView(R.id.txv_illegal);
        illegalCount = (TextView) findView(R.id.txv_illegal_count);
        illegalFlag = (TextView) findView(R.id.txv_illegal_flag);
        popTitle = (TextView) findView(R.id.txv_pop);
        lastPopView = (TextView) findView(R.id.txv_last_pop);
        popFlag = (TextView) findView(R.id.txv_pop_flag);
        maintenanceTitle = (TextView) findView(R.id.txv_maintenance);
        maintenanceCount = (TextView) findView(R.id.txv_maintenance_count);
        maintenanceFlag = (TextView) findView(R.id.txv_maintenance_flag);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        conditionLayout.setOnClickListener(new ConditionClickListener(this));
        illegalLayout.setOnClickListener(new IllegalClickListener(this));
        popLayout.setOnClickListener(new PopClickListener(this));
        maintenanceLayout.setOnClickListener(new MaintenanceClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("消息中心");
        initTitleBar();
        setRightButton(getResources().getDrawable(R.drawable.imb_msg_settings_selecter),
                new SettingsClickListener(this));
    }

    @Override
    public void onResumeHook() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageHelper.showLoading(getHostActivity());
        getHostActivity().postRequest("/tbox/messageType", messageTypesCallback);
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        String json = result.get("data");
        List<MsgCenterBean> types = JsonUtils.jsonToObject(json, ArrayList.class,
                MsgCenterBean.class);
        if (!ListUtil.isEmpty(types)) {
            FileUtils.saveCache("/tbox/messageType", types);
            refreshBadges(types);
            updateTitleCount();
        } else {
            MessageHelper.showShortToast(getHostActivity(), getHostActivity().getString(R.string.blank_data));
        }
    }

    private void refreshBadges(List<MsgCenterBean> types) {

        int totalNew = 0;
        for (MsgCenterBean msg : types) {
            if ("0".equals(msg.getType())) {
                conditionTitle.setText(msg.getName());
                conditionRemind.setText(msg.getContent());
                if (ListUtil.toInt(msg.getTotal()) > 0) {
                    conditionFlag.setText(msg.getTotal());
                    conditionFlag.setVisibility(View.VISIBLE);
                    totalNew += ListUtil.toInt(msg.getTotal());
                } else {
                    conditionFlag.setVisibility(View.INVISIBLE);
                }
                conditionLayout.setTag(msg.getId());
            } else if ("1".equals(msg.getType())) {
                // 违章
                illegalTitle.setText(msg.getName());
                illegalCount.setText(msg.getContent());
                if (ListUtil.toInt(msg.getTotal()) > 0) {
                    illegalFlag.setText(msg.getTotal());
                    illegalFlag.setVisibility(View.VISIBLE);
                    totalNew += ListUtil.toInt(msg.getTotal());
                } else {
                    illegalFlag.setVisibility(View.INVISIBLE);
                }
                illegalLayout.setTag(msg.getId());
            } else if ("2".equals(msg.getType())) {
                popTitle.setText(msg.getName());
                if (ListUtil.toInt(msg.getTotal()) > 0) {
                    popFlag.setText(msg.getTotal());
                    popFlag.setVisibility(View.VISIBLE);
                    totalNew += ListUtil.toInt(msg.getTotal());
                } else {
                    popFlag.setVisibility(View.INVISIBLE);
                }
                lastPopView.setText(msg.getContent());
                popLayout.setTag(msg.getId());
            } else if ("3".equals(msg.getType())) {
                // 养修提醒
                maintenanceTitle.setText(msg.getName());
                if (ListUtil.toInt(msg.getTotal()) > 0) {
                    maintenanceFlag.setText(msg.getTotal());
                    maintenanceFlag.setVisibility(View.VISIBLE);
                    totalNew += ListUtil.toInt(msg.getTotal());
                } else {
                    maintenanceFlag.setVisibility(View.INVISIBLE);
                }
                maintenanceCount.setText(msg.getContent());
                maintenanceLayout.setTag(msg.getId());
            }
        }

        LoginBean loginBean = getHostActivity().getLoginBean();
        loginBean.setMessageNum(Integer.toString(totalNew));
        getHostActivity().saveLoginBean(loginBean);
        Logger.error("Title Msg:" + totalNew);
    }

}
