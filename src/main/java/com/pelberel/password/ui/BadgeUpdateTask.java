package com.pelberel.password.ui;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.util.ListUtil;

class BadgeUpdateTask implements Runnable {
    final MainFragment mainFragment;

    BadgeUpdateTask(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void run() {
        LoginBean bean = mainFragment.getHostActivity().getLoginBean();
        int messageNum = ListUtil.toInt(bean.getMessageNum());
        int friendShareNum = ListUtil.toInt(bean.getFriendShareNum());
        if (messageNum > 0) {
            mainFragment.showBadge(R.id.home_rd_btn);
        } else {
            mainFragment.hideBadge(R.id.home_rd_btn);
            PreferenceUtil.saveValue(mainFragment.getHostActivity(),
                    "local_data",
                    "mineStatus", "0");
        }
        if (friendShareNum > 0) {
            mainFragment.showBadge(R.id.share_rd_btn);
        } else {
            mainFragment.hideBadge(R.id.share_rd_btn);
            PreferenceUtil.saveValue(mainFragment.getHostActivity(),
                    "local_data",
                    "shareStatus", "0");
        }
    }
}
