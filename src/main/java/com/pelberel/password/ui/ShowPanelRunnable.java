package com.pelberel.password.ui;

import com.anim.view.AnimationUtil;

class ShowPanelRunnable implements Runnable {
    final MessageListFragment2 owner;

    ShowPanelRunnable(MessageListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This runs once layout is done, because getHeight is 0 before that and the panel would
        // stay on screen.
        AnimationUtil.setTranslationY(owner.platformLayout, owner.platformLayout.getHeight());
    }
}
