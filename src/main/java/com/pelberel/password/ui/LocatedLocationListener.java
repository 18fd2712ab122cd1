package com.pelberel.password.ui;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Shows the located city in the GPS row, or a "无法" text that LocateClickListener takes as a
 * failed location; one fix ends the updates until the row is tapped again.
 */
class LocatedLocationListener implements AMapLocationListener {
    final LocatedCityFragment fragment;
    LocatedLocationListener(LocatedCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (fragment.locationManager != null) {
            fragment.locationManager.removeUpdates(this);
        }
        String city = location == null ? null : location.getCity();
        fragment.gpsCityText.setText(TextUtils.isEmpty(city) ? "无法定位" : city);
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
