/*
 * Handles reverse-geocode results for ShareLocationFragment by splitting the returned address into
 * a place name and an area part and writing both into the fragment's text views. It then refreshes
 * the marker, which decides whether sharing is allowed.
 */
package com.pelberel.password.ui;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pelberel.util.MessageHelper;

class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final ShareLocationFragment fragment;

    GeocodeListener(final ShareLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The loading indicator shown by MapClickListener is hidden first, so it clears on every
        // outcome.
        MessageHelper.hideLoading(fragment.getHostActivity());
        // Only result code 0 counts as success here; any other code shows the poor-network toast.
        if (rCode == 0) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String addressString = result.getRegeocodeAddress().getFormatAddress();
                // The split happens at the first "区". For example, "X市Y区Z路" gives the address
                // "X市Y区" and the name "Z路".
                if (addressString.indexOf("区") != -1) {
                    fragment.nameText.setText(addressString.substring(addressString.indexOf("区") + 1));
                    fragment.addressText.setText(addressString.substring(0, addressString.indexOf("区") + 1));
                } else if (addressString.indexOf("县") != -1) {
                    fragment.nameText.setText(addressString.substring(addressString.indexOf("县") + 1));
                    fragment.addressText.setText(addressString.substring(0, addressString.indexOf("县") + 1));
                } else {
                    // With neither marker, the whole string becomes the name and the address is
                    // left blank.
                    fragment.nameText.setText(addressString);
                    fragment.addressText.setText("");
                }
                // The name found decides whether the point can be shared.
                fragment.shareName = fragment.nameText.getText().toString();
                fragment.updateMarker();
            }
            else {
                MessageHelper.showShortToast(fragment.getHostActivity(), "无法查询该地址");
            }

        } else {
            MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络较差");
        }
    }
}
