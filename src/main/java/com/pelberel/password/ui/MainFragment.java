package com.pelberel.password.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.ui.home.HomeView;
import com.pelberel.ui.home.HostFrameView;
import com.evlalio.push.Push;

import java.util.HashMap;
import java.util.Map;

public class MainFragment extends BaseFragment {

    public static final String TAG = MainFragment.class.getSimpleName();
    public static final String ACTION_LOCATION_SHARE = "com.evlalio.location_share";
    ViewGroup tabContainer;
    RadioGroup tabGroup;
    String currentTab;
    Map<String, View> tabViews = new HashMap<String, View>();
    private Map<String, View> badgeViews = new HashMap<String, View>();
    private String defaultAppType = "m5tubro";
    public BroadcastReceiver locationReceiver = new LocationShareReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentTab = HomeView.TAG;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_LOCATION_SHARE);
        getHostActivity().registerReceiver(locationReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        tabGroup = (RadioGroup) findView(R.id.bottom_group);
        if (tabContainer != null)
            tabContainer.removeAllViews();
        tabContainer = (ViewGroup) findView(R.id.sub_container);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshTab();
        Logger.error("启动推送服务...");
        Push.start(getActivity());
        rootView.post(new BadgeUpdateTask(this));
    }

    private void refreshTab() {
        if (!TextUtils.isEmpty(currentTab)) {
            View v = tabViews.get(currentTab);
            if (v != null) {
                Logger.error("ChildCount:" + tabContainer.getChildCount());
                tabContainer.addView(v);
            } else {
                tabGroup.check(R.id.home_rd_btn);
            }
        }
    }

    final void showBadge(int tabId) {
        RelativeLayout relativeLayout = (RelativeLayout) rootView;
        View oldView = badgeViews.get(String.valueOf(tabId));
        if (oldView != null)
            relativeLayout.removeView(oldView);
        View tabView = findView(tabId);
        int x = tabView.getLeft();
        int y = tabView.getRight();
        int mix = (x + y) / 2;
        int marginleft = (mix + y) / 2;
        ImageView imageView = new ImageView(getHostActivity());
        imageView.setImageResource(R.drawable.imv_message_flag);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_TOP, tabGroup.getId());
        layoutParams.topMargin = 10;
        layoutParams.leftMargin = marginleft;
        relativeLayout.addView(imageView, layoutParams);
        badgeViews.put(String.valueOf(tabId), imageView);
    }

    public void hideBadge(int tabId) {
        if (badgeViews.containsKey(String.valueOf(tabId))) {
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            relativeLayout.removeView(badgeViews.get(String.valueOf(tabId)));
            badgeViews.remove(String.valueOf(tabId));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (tabContainer.getChildCount() > 0) {
            HostFrameView hostFrameView = (HostFrameView) tabContainer
                    .getChildAt(0);
            hostFrameView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tabViews.clear();
        try {
            getHostActivity().unregisterReceiver(locationReceiver);
        } catch (Exception e) {
        }
    }

}
