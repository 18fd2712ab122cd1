/*
 * Submits a maintenance reservation from MaintainReserveFragment. It checks, in order, that the
 * project, store, date and time texts are non-empty, stopping with a toast at the first empty one.
 * It then shows loading and posts to /tbox/addReservation with owner.submitCallback.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;
import android.view.View;

import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交预约
 */
class ReservationClickListener implements View.OnClickListener {
    final MaintainReserveFragment owner;

    ReservationClickListener(MaintainReserveFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if(TextUtils.isEmpty(owner.projectText.getText())) {
            MessageHelper.showShortToast(owner.getHostActivity(), "请选择项目");
            return;
        }

        if(TextUtils.isEmpty(owner.fourSText.getText())) {
            MessageHelper.showShortToast(owner.getHostActivity(), "请选择门店");
            return;
        }

        if (TextUtils.isEmpty(owner.dateText.getText())) {
            MessageHelper.showShortToast(owner.getHostActivity(), "请选择日期");
            return;
        }

        if (TextUtils.isEmpty(owner.timeText.getText())) {
            MessageHelper.showShortToast(owner.getHostActivity(), "请选择时间");
            return;
        }


        // Loading starts only after every check passes, so a rejected tap leaves no indicator
        // showing.
        MessageHelper.showLoading(owner.getHostActivity());
        Map<String, String> params = new HashMap<>();
        // The project and store texts are only checked. The request sends reserveId, reserveType
        // and repairerCode along with the date and time texts.
        params.put("id", owner.reserveId);
        params.put("type", owner.reserveType);
        params.put("code", owner.repairerCode);
        params.put("date", owner.dateText.getText().toString());
        params.put("time", owner.timeText.getText().toString());
        owner.getHostActivity().postWithToken("/tbox/addReservation", owner.submitCallback, params);
    }
}
