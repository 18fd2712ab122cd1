/*
 * Handles the vehicle-repair choice in MaintainReserveFragment. It clears the owner's
 * projectPlatformVisible flag, slides the project platform panel down, and fades out and hides the
 * divider. It then writes the label text and the type code into the owner's fields.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.nineoldandroids.animation.ObjectAnimator;

class CarRepairClickListener implements View.OnClickListener {

    final MaintainReserveFragment owner;

    CarRepairClickListener(MaintainReserveFragment maintainReserveFragment) {
        this.owner = maintainReserveFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.projectPlatformVisible = false;
        // The panel moves from 0 to its own current height over 325 ms, so it ends fully below
        // where it started.
        ObjectAnimator
                .ofFloat(this.owner.projectPlatformLayout, "translationY", new float[]{0,
                        this.owner.projectPlatformLayout.getHeight()}).setDuration(
                        325).start();
        owner.dividerLayout.startAnimation(AnimationUtils.loadAnimation(
                owner.getHostActivity(), android.R.anim.fade_out));
        owner.dividerLayout.setVisibility(View.GONE);
        owner.projectText.setText("车辆维修");
        owner.reserveType = "03";
    }

}
