/*
 * Closes the project platform when clicked: the platform slides down by its own height over 325
 * ms, the divider fades out and is removed from layout, and the project text and reserve type
 * switch to their follow-up values.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import com.nineoldandroids.animation.ObjectAnimator;


class MaintenanceClickListener2 implements View.OnClickListener {
    final MaintainReserveFragment owner;

    MaintenanceClickListener2(final MaintainReserveFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(final View view) {
        owner.projectPlatformVisible = false;
        ObjectAnimator.ofFloat(owner.projectPlatformLayout, "translationY", new float[]{0.0F, owner.projectPlatformLayout.getHeight()}).setDuration(325L).start();
        owner.dividerLayout.startAnimation(AnimationUtils.loadAnimation(owner.getHostActivity(), android.R.anim.fade_out));
        owner.dividerLayout.setVisibility(View.GONE);
        owner.projectText.setText("后续保养");
        owner.reserveType = "02";
    }
}
