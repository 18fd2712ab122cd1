/*
 * Turns a tap on the map into a new share point: it stores the tapped coordinates on the fragment,
 * redraws the marker and starts an address lookup under a loading indicator.
 */
package com.pelberel.password.ui;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.pelberel.util.MessageHelper;

class MapClickListener implements AMap.OnMapClickListener {

    final ShareLocationFragment fragment;

    MapClickListener(final ShareLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng point) {
        fragment.longitude = point.longitude;
        fragment.latitude = point.latitude;
        // The marker is redrawn with the old shareName until GeocodeListener sets the new name and
        // redraws it.
        fragment.updateMarker();
        MessageHelper.showLoading(fragment.getHostActivity());
        // LatLonPoint takes latitude first; GeocodeListener hides the loading indicator again.
        fragment.searchAddress(new LatLonPoint(fragment.latitude, fragment.longitude));
    }
}
