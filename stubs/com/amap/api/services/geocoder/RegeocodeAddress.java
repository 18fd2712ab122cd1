// Stand-in for the AMap search SDK's RegeocodeAddress: the address android.location.Geocoder gave,
// its address lines run together as the formatted address (null when it has none).
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
	private final String formatAddress;

	RegeocodeAddress(Address address) {
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
			lines.append(address.getAddressLine(i));
		}
		formatAddress = lines.length() > 0 ? lines.toString() : null;
	}

	public String getFormatAddress() {
		return formatAddress;
	}
}
