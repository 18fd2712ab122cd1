/*
 * Reacts to the row's fly animation. It plays the loaded sound as the animation starts. When the
 * animation ends, it hides the flying icon and grows the car image container.
 */
package com.pelberel.password.ui;

import android.animation.Animator;
import android.view.View;

class FlyAnimatorListener2 implements Animator.AnimatorListener {
    final PoiSearchFragment fragment;

    FlyAnimatorListener2(
            final PoiSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onAnimationCancel(Animator animation) {
    }

	public void onAnimationEnd(Animator animation) {
        this.fragment.flyIcon.setVisibility(View.INVISIBLE);

        // The target height reaches the list's bottom edge plus the height of the tip text.
        this.fragment.animateCarHeight((int)(this.fragment.listView.getY() + this.fragment.listView.getHeight() + this.fragment.upTipText.getHeight()));
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        this.fragment.soundPool.play(this.fragment.soundId, 1.0F, 1.0F, 0, 0,
                1.0F);
    }
}
