package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Selects vehicle repair as the reservation project and closes the project picker.
 */
class CarRepairClickListener implements View.OnClickListener {

    final MaintainReserveFragment owner;

    CarRepairClickListener(MaintainReserveFragment maintainReserveFragment) {
        this.owner = maintainReserveFragment;
    }

    @Override
    public void onClick(View v) {
        // The picker is marked hidden before it is moved away.
        this.owner.projectPlatformVisible = false;
        com.d.a.m
                .a(this.owner.projectPlatformLayout, "translationY", new float[]{0,
                        this.owner.projectPlatformLayout.getHeight()}).a_(
                        325).a();
        owner.dividerLayout.startAnimation(AnimationUtils.loadAnimation(
                owner.getMainActivity(), android.R.anim.fade_out));
        // Visibility is set to GONE right after the fade-out starts.
        owner.dividerLayout.setVisibility(View.GONE);
        owner.projectText.setText("车辆维修");
        // reserveType "03" goes together with the label set above.
        owner.reserveType = "03";
    }

}
