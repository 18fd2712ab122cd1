/*
 * Sets how far the home container may scroll and whether the ad image is shown, using view
 * positions that exist only after layout.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.e.storage.PreferenceUtil;

class LayoutSyncTask implements Runnable {
    
    /**
     * Enclosing panel whose layout geometry this one-shot task inspects.
     */
    final HomeView panel;
    
    LayoutSyncTask(HomeView homeView) {
        this.panel = homeView;
    }

    @Override
    public void run() {
        // Example: a spaceView bottom of 1200 and an adImage bottom of 400 give a maximum scroll
        // of 800.
        int scrollDelta = panel.spaceView.getBottom() - panel.adImage.getBottom();
        panel.homeContainer.setMaxScroll(scrollDelta);
        String width = PreferenceUtil.getString(panel.getActivity(), "local_data", "width", "0");
        String height = PreferenceUtil.getString(panel.getActivity(), "local_data", "height", "0");
        // Screen size is compared as stored strings, so only exactly "480" by "854" hides the
        // image. Missing values default to "0" and leave it visible.
        if ("854".equals(height) && "480".equals(width)) {
        	panel.adImage.setVisibility(View.GONE);
        } else {
        	panel.adImage.setVisibility(View.VISIBLE);
        }
    }
}
