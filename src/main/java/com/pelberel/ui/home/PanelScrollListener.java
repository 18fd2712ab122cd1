/*
 * Reacts to the home scroll container: a settled position swaps the flag image, and scroll
 * progress sets the cover view's alpha.
 */
package com.pelberel.ui.home;

import com.pelberel.android.R;
import com.pelberel.ui.widget.ScrollLinear;
import com.nineoldandroids.view.ViewHelper;

class PanelScrollListener implements ScrollLinear.ScrollListener {
    
    /**
     * The enclosing panel whose drawing widgets react to the scroll container's
     * state transitions.
     */
    final HomeView panel;
    
    PanelScrollListener(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void onSettled(boolean offset) {
        // true shows the down image and false the up image.
        if (offset) {
            panel.flagImage.setImageResource(R.drawable.imv_travle_map_down);
        } else {
            panel.flagImage.setImageResource(R.drawable.imv_travle_map_up);
        }
    }

    @Override
    public void onProgress(float yCoordinate) {
    	// The value is applied unchanged as alpha, where 0 is transparent and 1 opaque.
    	ViewHelper.setAlpha(panel.coverView, yCoordinate);
    }
}
