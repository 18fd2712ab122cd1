package com.pelberel.password.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;

class LocationShareReceiver extends BroadcastReceiver {
    final MainFragment mainFragment;

    LocationShareReceiver(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.error("收到好友位置分享。。。");
        PreferenceUtil.saveValue(context,
                "local_data",
                "location_share", "1");
        mainFragment.tabGroup.check(R.id.share_rd_btn);
    }
}
