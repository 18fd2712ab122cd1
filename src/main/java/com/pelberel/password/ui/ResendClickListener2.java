package com.pelberel.password.ui;

import android.view.View;

/**
 * Sends selectedPoi again. Nothing is sent when no place is selected.
 */
class ResendClickListener2 implements View.OnClickListener {
    final PoiSearchFragment fragment;

    ResendClickListener2(
            final PoiSearchFragment paramPoiSearchFragment) {
        this.fragment = paramPoiSearchFragment;
    }

    public void onClick(View paramView) {
        this.fragment.sendNavigation();
    }
}
