/*
 * Turns list gestures into fragment actions: a flip-up selects the row's park and starts the car
 * fly-away without the confirmation dialog, a long press shows the arrow over the row, and any
 * touch hides it.
 */
package com.pelberel.password.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.pelberel.android.R;
import com.pelberel.bean.ParkBean;
import com.pelberel.customView.FlipCallback;

class ArrowTouchListener implements FlipCallback {
    final ParkListFragment owner;

    ArrowTouchListener(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onFlipUp(final View view) {
        owner.selectedPark = (ParkBean) view.getTag(R.id.txv_station_addr);
        owner.selectedView = view;
        owner.moveCarFromView(owner.selectedView);
    }

    @Override
    public void onLongPress(final View view) {
        int[] locations = new int[2];
        view.getLocationOnScreen(locations);
        int viewY = locations[1];
        owner.carImageContainer.getLocationOnScreen(locations);
        int offsetY = viewY - locations[1];
        RelativeLayout.LayoutParams arrowImgParams = (RelativeLayout.LayoutParams) owner.arrowImage
                .getLayoutParams();
        // Puts the arrow's bottom at the row's top: a row at screen y 500, a container at 200 and
        // a 60 px arrow give a top margin of 240.
        arrowImgParams.topMargin = offsetY - owner.arrowImage.getHeight();
        owner.arrowImage.setLayoutParams(arrowImgParams);
        owner.showArrow();
    }

    @Override
    public void onTouch() {
        owner.hideArrow();
    }
}
