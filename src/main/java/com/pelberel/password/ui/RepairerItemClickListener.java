/*
 * Handles a tap on a 4S shop row in MaintainReserveFragment. It shows the shop name, stores the
 * shop's code, slides the shop list away and hides the divider. It then posts the code to
 * /tbox/repairerReservationList with reservationListCallback.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.pelberel.android.R;
import com.pelberel.bean.FourSBean;

import java.util.HashMap;
import java.util.Map;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * 4S shop item click listener used by MaintainReserveFragment
 */
class RepairerItemClickListener implements AdapterView.OnItemClickListener {
    final MaintainReserveFragment owner;

    RepairerItemClickListener(MaintainReserveFragment owner) {
        this.owner = owner;
    }

    /**
     * Each row view must carry its FourSBean as a tag under R.id.tv_4s_name; otherwise the cast or
     * the getName call fails.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 4S店选择,查询对应服务列表
        owner.otherFourSVisible = false;
        // 持有4S店信息
        FourSBean bean = (FourSBean) view.getTag(
                R.id.tv_4s_name);
        // 显示被选中的4S店信息
        owner.fourSText.setText(bean.getName());
        // 保存被选中的4S店信息
        owner.repairerCode = bean.getCode();
        // Moves the layout down by its own current height, from 0 to getHeight(), over 325 ms.
        ObjectAnimator.ofFloat(
                owner.otherFourSPlatformLayout, "translationY",
                new float[]{0.0F, owner.otherFourSPlatformLayout.getHeight()}).
                setDuration(325L).start();
        // 界面反馈 - 淡出动画
        owner.dividerLayout.startAnimation(AnimationUtils.loadAnimation(
                owner.getHostActivity(), android.R.anim.fade_out));
        owner.dividerLayout.setVisibility(View.GONE);
        // 查询4S店预约服务数据
        Map<String, String> map = new HashMap<String, String>();
        // repairerCode was set from the tapped row above, so the query is for that shop.
        map.put("code", owner.repairerCode);
        owner.getHostActivity().postWithToken("/tbox/repairerReservationList",
                owner.reservationListCallback, map);
    }

}
