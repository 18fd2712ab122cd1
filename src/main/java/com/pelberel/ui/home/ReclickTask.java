package com.pelberel.ui.home;

/**
 * Posted after the third status-"3" response; fires the lock button's click listener again.
 */
class ReclickTask implements Runnable {
    
    /**
     * Handler whose panel holds the lock button that this task clicks again.
     */
    final ControlHandler handler;
    
    ReclickTask(ControlHandler controlHandler) {
        this.handler = controlHandler;
    }



    @Override
    public void run() {
        handler.panel.lockButton.performClick();    
    }
}
