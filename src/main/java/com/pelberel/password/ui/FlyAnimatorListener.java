/*
 * Plays the loaded sound when the row snapshot starts flying and, at its end, hides the snapshot
 * and grows the car container to the list's bottom.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.view.View;

class FlyAnimatorListener implements Animator.AnimatorListener {
    final ParkListFragment owner;

    FlyAnimatorListener(final ParkListFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        owner.soundPool.play(owner.soundId, 1.0F, 1.0F, 0, 0, 1.0F);
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        owner.holderImage.setVisibility(View.INVISIBLE);
        // The target is list top plus list height plus tip height, truncated: 120.0 + 800 + 40
        // gives 960.
        owner.animateListHeight((int)(owner.listView.getY() + owner.listView.getHeight() + owner.upTipText
                .getHeight()));
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
    }
}
