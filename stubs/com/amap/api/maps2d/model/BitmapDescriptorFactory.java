// Stand-in for the AMap 2D map SDK's BitmapDescriptorFactory: the image sources are not rendered,
// as nothing is drawn.
package com.amap.api.maps2d.model;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resId) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor fromView(View view) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor();
	}
}
