package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.nineoldandroids.animation.ObjectAnimator;


class ShowPanelClickListener2 implements View.OnClickListener {
    final MaintainReserveFragment owner;

    ShowPanelClickListener2(MaintainReserveFragment maintainreservefragment) {
        owner = maintainreservefragment;
    }

    @Override
    public void onClick(View view) {
        owner.projectPlatformVisible = false;
        owner.fourSPlatformVisible = true;
        owner.otherFourSVisible = false;
        owner.timeListVisible = false;
        ObjectAnimator.ofFloat(owner.fourSPlatformLayout, "translationY",
                new float[] {
                    owner.fourSPlatformLayout.getHeight(), 0.0F
                }).setDuration(325L).start();
        owner.dividerLayout.startAnimation(AnimationUtils.loadAnimation(owner.getHostActivity(),
                android.R.anim.fade_in));
        owner.dividerLayout.setVisibility(View.VISIBLE);
    }
}
