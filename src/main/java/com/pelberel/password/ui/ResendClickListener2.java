/*
 * Handles the failure screen's resend button by posting the same selected place to the navigation
 * endpoint again.
 */
package com.pelberel.password.ui;

import android.view.View;

class ResendClickListener2 implements View.OnClickListener {
    final PoiSearchFragment fragment;

    ResendClickListener2(
            final PoiSearchFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        this.fragment.sendNavigation();
    }
}
