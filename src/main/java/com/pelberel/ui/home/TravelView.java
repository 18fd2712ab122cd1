/*
 * Shows the travel page: an AMap 2D map with the user's position, the nearest parking area and oil
 * station, weather, and buttons for user mode, car mode and POI search. The constructor builds the
 * response handlers, then initView creates the views and map and bindListeners wires them, in that
 * order. Attaching to the window resumes the map and posts setUpMap, which makes this view the
 * location source, so the map calls activate to start updates. Each fix places a user marker,
 * sends pending nearby-places and weather requests, then stops updates. Pausing or detaching calls
 * deactivate.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.OilStationBean;
import com.pelberel.bean.ParkBean;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelView extends HostFrameView implements AMapLocationListener, AMap.InfoWindowAdapter,
		AMap.OnMarkerClickListener, LocationSource {

	/**
	 * Listener the map passes to activate; fixes are forwarded to it so the map draws its location
	 * layer, and deactivate clears it.
	 */
	private LocationSource.OnLocationChangedListener locationListener;

	private MapView mapView;

	private AMap aMap;

	TextView titleText;
	TextView weatherText;
	public static final String TAG = TravelView.class.getSimpleName();

	private TextView parkName;
	private TextView parkDistance;
	TextView oilStationName;
	TextView oilStationDistance;
	/**
	 * Map state written by onSaveInstanceState and passed to mapView.onCreate by the next
	 * initView; null until a save happens.
	 */
	private Bundle mapState;
	private Button poiSearchButton;

	/**
	 * True until the first fix has moved the camera; initView resets it.
	 */
	private boolean firstLocation;

	boolean driveUserMode = false;
	private ImageView parkIcon;
	private ImageView oilStationIcon;
	private LinearLayout parkContent;
	private LinearLayout oilStationContent;
	ImageButton driveUserButton;
	ImageButton driveCarButton;
	/**
	 * These flags keep onLocationChanged from repeating the weather and nearby-places requests;
	 * initView resets both to false, and stationsRequested turns true when those requests go out.
	 */
	boolean weatherRequested;
	boolean stationsRequested;
	/**
	 * Last fix as decimal strings from String.valueOf, null before any fix;
	 * OilStationClickListener reads them for its request and preferences.
	 */
	String longitude;
	String latitude;

	/**
	 * park holds the nearest parking area from onSuccess; while oilStation is null, a tap on the
	 * station panel requests stations instead of opening the map.
	 */
	ParkBean park;
	OilStationBean oilStation;

	/**
	 * Current location provider, created by activate or DriveUserClickListener and set back to
	 * null by stopLocation and deactivate, so activate starts updates only when none exist.
	 */
	LocationManagerProxy locationManager;

	View.OnClickListener driveUserListener;
	private com.android.http.HttpResponseHandler weatherCallback;

	com.pelberel.ui.network.ResponseHandler locationCallback;

	com.android.http.HttpResponseHandler carLocationCallback;

	com.pelberel.ui.network.ResponseHandler reportCallback;

	com.android.http.HttpResponseHandler parkingAreaCallback;

	com.android.http.HttpResponseHandler oilStationsCallback;
	/**
	 * Marker currently on the map; addMarkersToMap and both drive buttons destroy it before
	 * anything replaces it.
	 */
	Marker marker;
	/**
	 * Title and snippet given to the next marker; fillInfoWindow renders them when its info window
	 * opens.
	 */
	String markerTitle;
	String markerSnippet;

	com.pelberel.ui.network.ResponseHandler routeCallback;

	public TravelView(Context context) {
		super(context);
		// Handlers are built before initView and bindListeners because bindListeners attaches
		// driveUserListener and location fixes post requests with these handlers.
		driveUserListener = new com.pelberel.ui.home.DriveUserClickListener(this);
		weatherCallback = new com.pelberel.ui.home.WeatherRequestCallback(this);
		locationCallback = new com.pelberel.ui.home.WeatherCallback(this);
		carLocationCallback = new com.pelberel.ui.home.ReportResponseHandler(this);
		reportCallback = new com.pelberel.ui.home.CarLocationCallback(this);
		parkingAreaCallback = new com.pelberel.ui.home.SimpleResponseHandler(this);
		oilStationsCallback = new com.pelberel.ui.home.LoginResponseHandler(this);
		routeCallback = new com.pelberel.ui.home.OilStationCallback(this);
		initView();
		initData();
		bindListeners();
	}

	@Override
	public void initView() {
		LayoutInflater.from(getActivity()).inflate(R.layout.view_travel, this);

		titleText = (TextView) findViewById(R.id.title_text);
		weatherText = (TextView) findViewById(R.id.txv_weather);
		parkName = (TextView) findViewById(R.id.tv_travel_park_name);
		parkDistance = (TextView) findViewById(R.id.tv_travel_park_distance);
		oilStationName = (TextView) findViewById(R.id.tv_travel_oil_station_name);
		oilStationDistance = (TextView) findViewById(R.id.tv_travel_oil_station_distance);
		driveCarButton = (ImageButton) findViewById(R.id.btn_drive_car);
		driveUserButton = (ImageButton) findViewById(R.id.btn_drive_user);

		parkIcon = (ImageView) findViewById(R.id.iv_header_park);
		oilStationIcon = (ImageView) findViewById(R.id.iv_header_oil_station);
		poiSearchButton = (Button) findViewById(R.id.btn_poi_search);

		// Releases a map left by an earlier initView call before a fresh MapView is taken from the
		// new layout.
		if (mapView != null) {
			mapView.onDestroy();
		}

		mapView = (MapView) findViewById(R.id.map);
		// mapState is null on first creation, so the map then starts without saved state.
		mapView.onCreate(mapState);

		aMap = mapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);

		parkContent = (LinearLayout) findViewById(R.id.ll_content_park);
		oilStationContent = (LinearLayout) findViewById(R.id.ll_content_oil_station);

		titleText.setText("出行");
		// Reset here so a re-run of initView treats the next fix as the first one and sends the
		// requests again.
		firstLocation = true;
		weatherRequested = false;
		stationsRequested = false;
	}

	@Override
	public void bindListeners() {
		// addMarkersToMap later clears or restores this marker click listener according to the
		// marker mode.
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);

		driveUserButton.setOnClickListener(driveUserListener);

		parkContent.setOnClickListener(new com.pelberel.ui.home.ParkingClickListener(this));
		oilStationContent.setOnClickListener(new com.pelberel.ui.home.OilStationClickListener(this));

		driveCarButton.setOnClickListener(new com.pelberel.ui.home.DriveCarClickListener(this));
		poiSearchButton.setOnClickListener(new com.pelberel.ui.home.PoiSearchClickListener(this));
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mapView.onResume();
		// Posted rather than called, so setUpMap runs later from mapView's message queue instead
		// of inside the attach call.
		mapView.post(new com.pelberel.ui.home.SetUpMapTask(this));
	}

	@Override
	public void onPause() {
		super.onPause();
		pauseMap();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		pauseMap();
	}

	/**
	 * Pauses and saves the map; initView passes mapState to the next onCreate.
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Logger.error("onSaveInstanceState()..");
		mapView.onPause();
		mapState = new Bundle();
		mapView.onSaveInstanceState(mapState);
		return super.onSaveInstanceState();
	}

	/**
	 * Called from onPause and onDetachedFromWindow; deactivate stops updates and drops the
	 * provider, so the next activate creates a new one.
	 */
	public void pauseMap() {
		mapView.onPause();
		deactivate();
	}

	final void setUpMap() {
		Logger.error("setUpMap()..");

		MyLocationStyle mylocationstyle = new MyLocationStyle();
		mylocationstyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		mylocationstyle.strokeColor(0xff000000);
		mylocationstyle.strokeWidth(1.0F);
		aMap.setMyLocationStyle(mylocationstyle);

		// With this view as the location source, enabling the location layer below makes the map
		// call activate, which starts location updates.
		aMap.setLocationSource(this);
		UiSettings uisettings = aMap.getUiSettings();
		uisettings.setMyLocationButtonEnabled(false);
		uisettings.setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);
	}

	/**
	 * Required by the listener interfaces; only the AMapLocation overload below acts on fixes.
	 */
	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String s) {

	}

	@Override
	public void onProviderEnabled(String s) {

	}

	@Override
	public void onStatusChanged(String s, int i, Bundle bundle) {
	}

	/**
	 * Handles one fix: stores it as strings, places a user-mode marker, centers the camera at zoom
	 * 12 on the first fix, forwards it to the map, sends pending requests, then stops updates; any
	 * exception, such as a parse failure in addMarkersToMap, is only printed.
	 */
	@Override
	public void onLocationChanged(AMapLocation amaplocation) {
		Logger.error("===onLocationChanged=====");
		try {
			driveUserButton.setOnClickListener(driveUserListener);
			if (amaplocation != null) {
				Double geoLat = amaplocation.getLatitude();
				Double geoLng = amaplocation.getLongitude();
				latitude = String.valueOf(geoLat);
				longitude = String.valueOf(geoLng);
				Logger.error("0000===" + latitude);
				Logger.error("0000===" + longitude);

				if (latitude != null && !"".equals(latitude) && longitude != null && !"".equals(longitude)) {
					// Mode "1" draws the user icon and turns marker clicks off.
					addMarkersToMap(latitude, longitude, "1");
				}

				if (firstLocation) {
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(amaplocation.getLatitude(), amaplocation.getLongitude()), 12F));

					firstLocation = false;
				}

				if (locationListener != null && amaplocation != null) {
					locationListener.onLocationChanged(amaplocation);
				}

				// Only the first fix after initView sends the parkingArea and stations requests,
				// both with the same coordinate map; their replies go to parkingAreaCallback and
				// oilStationsCallback.
				if (!stationsRequested && amaplocation != null) {
					Logger.error("0111==OIL_STATION_LIST=" + latitude);
					Logger.error("0111==OIL_STATION_LIST=" + longitude);
					stationsRequested = true;
					Map<String, String> map = new HashMap<String, String>();
					map.put("latitude", latitude);
					map.put("longitude", longitude);
					getActivity().postWithToken("/tbox/parkingArea", parkingAreaCallback, map);
					getActivity().postWithToken("/tbox/stations", oilStationsCallback, map);
				}
				if (!weatherRequested && amaplocation != null) {
					// Sent while weatherRequested is false, with the raw double coordinates rather
					// than the strings.
					requestWeather(amaplocation.getLatitude(), amaplocation.getLongitude());
				}
				amaplocation.getExtras();
				// Stopping here makes each activation take one fix; another fix needs activate
				// again or the user-mode button.
				stopLocation();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the listener every time, but starts updates only when no provider exists, using the
	 * lbs provider with a 5000 ms minimum interval and 10 m minimum distance.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener onlocationchangedlistener) {
		locationListener = onlocationchangedlistener;
		Logger.error("-00--activate--00-");
		if (locationManager == null) {
			try {
				Logger.error("-11--activate--11-");
				locationManager = LocationManagerProxy.getInstance(getActivity());
				((LocationManagerProxy) locationManager).requestLocationUpdates("lbs", 5000L, 10F, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Does the same cleanup as stopLocation and also drops the map's listener, so later fixes are
	 * no longer forwarded to the map.
	 */
	@Override
	public void deactivate() {
		Logger.error("deactivate...");
		locationListener = null;
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * Coordinates go into the query string as Java doubles, e.g.
	 * /tbox/weather?latitude=31.2&longitude=121.5; this uses postRequest rather than
	 * postWithToken, and the reply goes to weatherCallback.
	 */
	private void requestWeather(double latitude, double longitude) {
		String url = (new StringBuilder()).append("/tbox/weather?latitude=").append(latitude).append("&longitude=")
				.append(longitude).toString();
		getActivity().postRequest(url, weatherCallback);
	}

	/**
	 * Success hook reached through ResultHandler when sendRequest gets no handler. The data field
	 * is parsed as a ParkBean list, the raw JSON is saved as mapParkJson, and the first entry
	 * fills the park name and a distance line in metres, e.g. distance 350 shows 距离350米; an empty
	 * or unparseable list changes nothing.
	 */
	@Override
	public void onSuccess(Map<String, String> map) {
		List list = (List) JsonUtils.jsonToObject(map.get("data"), ArrayList.class, ParkBean.class);
		if (!ListUtil.isEmpty(list) && list.size() > 0) {
			PreferenceUtil.saveValue(getActivity(), "local_data", "mapParkJson", (Object) map.get("data"));

			park = (ParkBean) list.get(0);
			String name = park.getName();
			String distance = park.getDistance();
			parkName.setText(name);
			parkDistance.setText("距离" + distance + "米");
		}
	}

	/**
	 * Replaces the single marker at the given coordinate strings, which must parse as doubles, and
	 * recenters at zoom 12; mode "1" turns marker clicks off, any other mode turns them back on so
	 * a tap opens the info window.
	 */
	final void addMarkersToMap(String latitude, String longitude, String mode) {
		Logger.error("==addMarkersToMap===");
		if (marker != null) marker.destroy();
		LatLng latlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 12F));
		// The icon is rendered from the view that buildMarkerView returns, and draggable(true)
		// lets the user move the marker.
		marker = aMap.addMarker((new MarkerOptions()).position(latlng).title(markerTitle).snippet(markerSnippet)
				.icon(BitmapDescriptorFactory.fromView(buildMarkerView(mode))).draggable(true));
		if ("1".equals(mode)) {
			aMap.setOnMarkerClickListener(null);
		} else {
			aMap.setOnMarkerClickListener(this);
		}
	}

	/**
	 * Inflates a fresh marker layout on each call; mode "1" gets the user icon background and any
	 * other mode the car icon.
	 */
	public View buildMarkerView(String mode) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_view, null);
		TextView textview = (TextView) view.findViewById(R.id.txv_name);
		if ("1".equals(mode)) {
			textview.setBackgroundResource(R.drawable.imv_drive_user_icon);
		} else {
			textview.setBackgroundResource(R.drawable.imv_drive_car_icon);
		}
		return view;
	}

	/**
	 * Measures the view with unspecified size and lays it out at that size before caching, since a
	 * view that was never measured has zero size and gives no bitmap.
	 */
	public static Bitmap viewToBitmap(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/**
	 * Opens the info window itself; returning false leaves the click unconsumed, so the map's
	 * default handling still runs.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		return false;
	}

	@Override
	public View getInfoContents(Marker marker) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.custom_info_contents, null);
		fillInfoWindow(marker, view);
		return view;
	}

	/**
	 * Both adapter methods fill a freshly inflated layout the same way and differ only in the
	 * layout they inflate.
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		View view = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window, null);
		fillInfoWindow(marker, view);
		return view;
	}

	/**
	 * A null title or snippet leaves that line empty; the title is black at 16sp with fixed text
	 * before and after it, the snippet dark gray at 15sp, each span covering the whole string.
	 */
	public void fillInfoWindow(Marker marker, View view) {
		String title = marker.getTitle();
		TextView titleTextView = (TextView) view.findViewById(R.id.title);
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, titleText.length(), 0);
			titleTextView.setTextSize(16F);
			titleTextView.setText(TextUtils.concat("爱车在", titleText, "附近"));
		} else {
			titleTextView.setText("");
		}
		String snippet = marker.getSnippet();
		TextView snippetTextView = (TextView) view.findViewById(R.id.snippet);
		if (snippet != null) {
			SpannableString snippetText = new SpannableString(snippet);
			snippetText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dark_gray)), 0, snippet.length(), 0);
			snippetTextView.setTextSize(15F);
			snippetTextView.setText(snippetText);
		} else {
			snippetTextView.setText("");
		}
	}

	/**
	 * With no provider this only sets the field to null again; clearing it lets activate start a
	 * new provider later.
	 */
	private void stopLocation() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

}
