/*
 * Receives update check results for MoreView. Every call logs completion, and only a result of 0
 * passes the activity and a fixed message to a static helper.
 */
package com.pelberel.ui.home;

import com.e.log.Logger;

class UpdateCheckListener implements com.android.update.UpdateCallback {

    final MoreView owner;

    UpdateCheckListener(MoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onChecked(int result) {
        Logger.error("检查更新完毕");
        if (result == 0) {
            com.umeng.socialize.facebook.controller.a.a_2.a(owner.getActivity(), "当前已是最新版本");
        }
    }
}
