package com.pelberel.password.ui;

import com.nineoldandroids.view.ViewHelper;

class ClearPlatformRunnable implements Runnable {
    final ViolateMessageFragment owner;

    ClearPlatformRunnable(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void run() {
        ViewHelper.setTranslationY(owner.clearPlatformLayout, owner.clearPlatformLayout.getHeight());
    }
}
