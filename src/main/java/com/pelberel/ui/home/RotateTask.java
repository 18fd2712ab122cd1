/*
 * Animates the fuel pointer from its last angle to one derived from the given value.
 */
package com.pelberel.ui.home;

import android.view.View;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.animation.ObjectAnimator;


class RotateTask implements Runnable {
    private final int angle;
    
    /**
     * Enclosing panel whose pointer is animated to the computed rotation.
     */
    final HomeView panel;

    RotateTask(HomeView homeView, int i) {
        this.panel = homeView;
        this.angle = i;
    }

    @Override
    public void run() {
        // Maps the value linearly with integer division: 0 gives -90, 50 gives 0, 100 gives 90,
        // and 51 gives 1 because 9/5 is truncated.
        int endAngle = ((angle - 50) * 9) / 5;
        ViewHelper.setPivotX((View) panel.oilPointer, (float) (panel.oilPointer.getWidth() / 2));
        // The pivot sits at the horizontal centre and about 70% down; integer division makes a
        // height of 95 give 63.
        ViewHelper.setPivotY(panel.oilPointer, panel.oilPointer.getHeight() / 10 * 7);
        ObjectAnimator.ofFloat(panel.oilPointer, "rotation", new float[]{panel.pendingCount, (float) endAngle}).setDuration(1000L).start();
        panel.skipAutoLogin = false;
        // pendingCount keeps the end angle so the next rotation starts where this one stops.
        panel.pendingCount = endAngle;
    }
}
