/*
 * Returns the horn button from its active look to idle. ControlHandler runs it 30000 ms after a
 * type "16" command answered with status "1".
 */
package com.pelberel.ui.home;

import android.graphics.drawable.Drawable;

import com.pelberel.android.R;

class ResetFlashTask implements Runnable {
    
    /**
     * Handler whose panel holds the flashing-horn button this task
     * restores to its idle state after the flashing period elapses.
     */
    final ControlHandler handler;
    
    ResetFlashTask(ControlHandler controlHandler) {
        this.handler = controlHandler;
    }

    @Override
    public void run() {
        handler.panel.hornButton.setOnClickListener(handler.panel.hornListener);
        handler.panel.showUnlockedState();
        // Label, background, icon and padding match the idle horn look that ControlHandler's
        // failure case also sets, so a change to that look must be made in both.
        handler.panel.hornButton.setText("\u9e23\u7b1b\n\u95ea\u706f");
        handler.panel.hornButton.setBackgroundResource( R.drawable.imv_mingdi_bg);
        Drawable d3 = handler.panel.getResources().getDrawable( R.drawable.imv_mingdi);
        // Bounds are set to the icon's minimum size because setCompoundDrawables draws using the
        // drawable's bounds.
        d3.setBounds(0, 0, d3.getMinimumWidth(), d3.getMinimumHeight());
        handler.panel.hornButton.setCompoundDrawables(d3, null, null, null);
        handler.panel.hornButton.setPadding(8, 0, 10, 0);
    }
}
