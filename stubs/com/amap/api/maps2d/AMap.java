// Stand-in for the AMap 2D map SDK's AMap: keeps its markers, lines and camera and calls the
// code's listeners; nothing is drawn. The camera works on a flat grid: at zoom z one pixel is
// 360 / (256 * 2^z) degrees of latitude or longitude.
package com.amap.api.maps2d;

import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the AMap SDK, whose map uses a Mercator projection in which a degree of latitude takes
 * more pixels away from the equator, this stub uses one degrees-per-pixel value for both axes
 * everywhere, so tap, visibleBounds and the bounds zoom give other positions than the SDK would.
 */
public class AMap {
	private final MapView view;
	private final UiSettings uiSettings = new UiSettings();
	private final List<Marker> markers = new ArrayList<Marker>();
	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	private LatLng target = new LatLng(0, 0);
	private float zoom = 10;
	private LocationSource locationSource;
	private Location myLocation;
	private Marker infoWindowMarker;
	private OnMarkerClickListener markerClickListener;
	private OnMapClickListener mapClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private InfoWindowAdapter infoWindowAdapter;

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	/**
	 * The style is ignored here; the SDK applies it to the my-location marker.
	 */
	public void setMyLocationStyle(MyLocationStyle style) {
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
	}

	/** Enabling activates the location source; its fixes become the (undrawn) my-location dot. */
	public void setMyLocationEnabled(boolean enabled) {
		if (locationSource == null) {
			return;
		}
		if (enabled) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				@Override
				public void onLocationChanged(Location location) {
					myLocation = location;
				}
			});
		} else {
			locationSource.deactivate();
		}
	}

	public void moveCamera(CameraUpdate update) {
		if (update.bounds != null) {
			LatLng sw = update.bounds.southwest, ne = update.bounds.northeast;
			target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
			double w = view.getWidth() - 2 * update.padding, h = view.getHeight() - 2 * update.padding;
			if (w > 0 && h > 0) {
				double pixels = Math.min(w / (ne.longitude - sw.longitude), h / (ne.latitude - sw.latitude)) * 360 / 256;
				zoom = (float) Math.max(3, Math.min(19, Math.log(pixels) / Math.log(2)));
			}
		} else {
			if (update.target != null) {
				target = update.target;
			}
			if (!Float.isNaN(update.zoom)) {
				zoom = update.zoom;
			}
		}
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(this, options);
		markers.add(marker);
		return marker;
	}

	/**
	 * Returns nothing here, while the SDK's addPolyline returns the Polyline it adds; the options
	 * are only kept.
	 */
	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	public void clear() {
		markers.clear();
		polylines.clear();
		showInfoWindow(null);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		mapClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	/** Nothing is loaded, so the listener is called once the view runs its queue. */
	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
		view.post(new Runnable() {
			@Override
			public void run() {
				if (mapLoadedListener != null) {
					mapLoadedListener.onMapLoaded();
				}
			}
		});
	}

	/** Stand-in hook for Marker.destroy. */
	public void removeMarker(Marker marker) {
		markers.remove(marker);
		if (marker == infoWindowMarker) {
			showInfoWindow(null);
		}
	}

	/** Stand-in hook for Marker.showInfoWindow: the adapter's view (null hides it) goes over the map. */
	public void showInfoWindow(Marker marker) {
		View window = null;
		if (marker != null && infoWindowAdapter != null) {
			window = infoWindowAdapter.getInfoWindow(marker);
			if (window == null) {
				window = infoWindowAdapter.getInfoContents(marker);
			}
		}
		infoWindowMarker = marker;
		view.showInfoWindow(window);
	}

	/** A tap at view pixel (x, y): a marker within 24dp gets the click, else the map does. */
	void tap(float x, float y) {
		double dpp = degreesPerPixel();
		float radius = 24 * view.getResources().getDisplayMetrics().density;
		for (int i = markers.size() - 1; i >= 0; i--) {
			Marker marker = markers.get(i);
			LatLng p = marker.getPosition();
			if (p != null && Math.hypot((p.longitude - target.longitude) / dpp + view.getWidth() / 2f - x,
					(target.latitude - p.latitude) / dpp + view.getHeight() / 2f - y) <= radius) {
				if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
					marker.showInfoWindow();
				}
				return;
			}
		}
		showInfoWindow(null);
		if (mapClickListener != null) {
			mapClickListener.onMapClick(new LatLng(target.latitude - (y - view.getHeight() / 2f) * dpp,
					target.longitude + (x - view.getWidth() / 2f) * dpp));
		}
	}

	LatLngBounds visibleBounds() {
		double dpp = degreesPerPixel(), halfW = view.getWidth() / 2.0 * dpp, halfH = view.getHeight() / 2.0 * dpp;
		return new LatLngBounds(new LatLng(target.latitude - halfH, target.longitude - halfW),
				new LatLng(target.latitude + halfH, target.longitude + halfW));
	}

	private double degreesPerPixel() {
		return 360 / (256 * Math.pow(2, zoom));
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}
}
