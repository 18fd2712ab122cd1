/*
 * Receives location fixes: splits the fix's "desc" extra into a place name and address for the
 * my-share labels, centers the map on the first fix only, and stores the coordinates that
 * ShareDetailClickListener later saves. It forwards each fix to the listener set by activate. A
 * null fix shows the could-not-locate texts, and any exception is logged rather than thrown.
 */
package com.pelberel.ui.home;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.e.log.Logger;

	class LocationListener implements AMapLocationListener {
		final LocationShareView owner;
		
		LocationListener(LocationShareView locationShareView) {
			owner = locationShareView;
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
		@Override
		public void onLocationChanged(Location location) {
		}
		@Override
		public void onLocationChanged(AMapLocation location) {
			try {
				if (location != null) {
					Bundle extras = location.getExtras();
					String desc = extras == null ? null : extras.getString("desc");
					if (desc == null) {
						desc = "";
					}
					String[] descs = desc.split(" ");
					if (descs.length <= 1) {
						owner.tvMyShareName.setText(desc);
						owner.tvMyShareAddress.setText(desc);
					} else {
						// The last space-separated word is the name and the rest the address: "A B
						// C" gives name "C" and address "A B " with its trailing space kept.
						String name = descs[descs.length - 1];
						int nameIndex = desc.lastIndexOf(name);
						String address = desc.substring(0, nameIndex) + desc.substring(nameIndex + name.length());
						owner.tvMyShareName.setText(name);
						owner.tvMyShareAddress.setText(address);
					}
					
					if (owner.firstFix) {
						owner.map.moveCamera(CameraUpdateFactory.newLatLngZoom(
								new LatLng(location.getLatitude(),
										location.getLongitude()), 14.0F));
						owner.firstFix = false;
					}

					owner.latitude = location.getLatitude();
					owner.longitude = location.getLongitude();
					Logger.error("latitude:" + owner.latitude + " longitude:" + owner.longitude);
				} else {
					owner.tvMyShareName.setText("无法定位");
					owner.tvMyShareAddress.setText("无法确定您的位置");
				}
				if (owner.locationListener != null && location != null) {
					owner.locationListener.onLocationChanged(location);
				}
			} catch (Exception e) {
				Logger.error("onLocationChanged failed: " + e);
			}
		}
	}
