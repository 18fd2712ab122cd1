/*
 * Handles taps on LocatedCityFragment's GPS city row: it either restarts location or saves the
 * shown city and goes back.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.e.storage.PreferenceUtil;

class LocateClickListener implements View.OnClickListener {
    final LocatedCityFragment fragment;
    LocateClickListener(LocatedCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String text = fragment.gpsCityText.getText().toString();
        // Still locating or location failed: tapping retries the request
        if(text.indexOf("定位") != -1 || text.indexOf("无法") != -1) {
            // Puts the locating hint back and asks for updates every 5000 ms or 10 m through the
            // fragment's listener.
            fragment.gpsCityText.setText(fragment.locatingHint);
            fragment.locationManager.requestLocationUpdates(
                    "lbs", 5000, 10, fragment.locationListener);
        } else {
            // Saves the shown text under any other non-null argKey; a null argKey or the violation
            // key makes the tap do nothing.
            if(fragment.argKey != null && !fragment.argKey.equals("violate_city_code_key")) {
                PreferenceUtil.saveValue(fragment.getHostActivity(),
                        "local_data", fragment.argKey, text);
                fragment.getHostActivity().onBackPressed();
            }
        }
    }
}
