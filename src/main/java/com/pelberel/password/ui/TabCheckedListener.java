package com.pelberel.password.ui;

import android.view.View;
import android.widget.RadioGroup;

import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.ui.home.DrivingAnalysisView;
import com.pelberel.ui.home.HomeView;
import com.pelberel.ui.home.LocationShareView;
import com.pelberel.ui.home.MoreView;
import com.pelberel.ui.home.TravelView;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainFragment mainFragment;

    TabCheckedListener(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View v;
        switch (checkedId) {
            case R.id.home_rd_btn:
                Logger.error("我的。。。");
                PreferenceUtil.saveValue(mainFragment.getHostActivity(),
                        "local_data",
                        "share_view_flag", "0");
                v = mainFragment.tabViews.get(HomeView.TAG);
                if (v == null) {
                    v = new HomeView(mainFragment.getHostActivity());
                    mainFragment.tabViews.put(HomeView.TAG, v);
                }
                mainFragment.tabContainer.removeAllViews();
                mainFragment.tabContainer.addView(v);
                mainFragment.currentTab = HomeView.TAG;
                break;
            case R.id.analyze_rd_btn:
                Logger.error("分析。。。");
                PreferenceUtil.saveValue(mainFragment.getHostActivity(),
                        "local_data",
                        "share_view_flag", "0");
                v = mainFragment.tabViews.get(DrivingAnalysisView.TAG);
                if (v == null) {
                    v = new DrivingAnalysisView(mainFragment.getHostActivity());
                    mainFragment.tabViews.put(DrivingAnalysisView.TAG, v);
                }
                mainFragment.tabContainer.removeAllViews();
                mainFragment.tabContainer.addView(v);
                mainFragment.currentTab = DrivingAnalysisView.TAG;
                break;
            case R.id.travel_rd_btn:
                Logger.error("出行。。。");
                PreferenceUtil.saveValue(mainFragment.getHostActivity(),
                        "local_data",
                        "share_view_flag", "0");
                v = mainFragment.tabViews.get(TravelView.TAG);
                if (v == null) {
                    v = new TravelView(mainFragment.getHostActivity());
                    mainFragment.tabViews.put(TravelView.TAG, v);
                }
                mainFragment.tabContainer.removeAllViews();
                mainFragment.tabContainer.addView(v);
                mainFragment.currentTab = TravelView.TAG;
                break;
            case R.id.share_rd_btn:
                Logger.error("位置。。。");
                v = mainFragment.tabViews.get(LocationShareView.TAG);
                if (v == null) {
                    v = new LocationShareView(mainFragment.getHostActivity());
                    mainFragment.tabViews.put(LocationShareView.TAG, v);
                }
                mainFragment.tabContainer.removeAllViews();
                mainFragment.tabContainer.addView(v);
                mainFragment.currentTab = LocationShareView.TAG;
                break;
            case R.id.more_rd_btn:
                Logger.error("更多。。。");
                PreferenceUtil.saveValue(mainFragment.getHostActivity(),
                        "local_data",
                        "share_view_flag", "0");
                v = mainFragment.tabViews.get(MoreView.TAG);
                if (v == null) {
                    v = new MoreView(mainFragment.getHostActivity());
                    mainFragment.tabViews.put(MoreView.TAG, v);
                }
                mainFragment.tabContainer.removeAllViews();
                mainFragment.tabContainer.addView(v);
                mainFragment.currentTab = MoreView.TAG;
                break;
        }
    }
}
