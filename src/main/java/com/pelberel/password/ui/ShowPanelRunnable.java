/*
 * Parks the clear panel one panel height below its place; it is posted so the height is measured
 * first.
 */
package com.pelberel.password.ui;

import com.nineoldandroids.view.ViewHelper;

class ShowPanelRunnable implements Runnable {
    final MessageListFragment2 owner;

    ShowPanelRunnable(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ViewHelper.setTranslationY(owner.platformLayout, owner.platformLayout.getHeight());
    }
}
