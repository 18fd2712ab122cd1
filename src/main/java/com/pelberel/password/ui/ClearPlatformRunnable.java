package com.pelberel.password.ui;

import com.anim.view.AnimationUtil;

class ClearPlatformRunnable implements Runnable {
    final ViolateMessageFragment owner;

    ClearPlatformRunnable(ViolateMessageFragment violatemessagefragment) {
        owner = violatemessagefragment;
    }

    @Override
    public void run() {
        AnimationUtil.setTranslationY(owner.clearPlatformLayout, owner.clearPlatformLayout.getHeight());
    }
}
