/*
 * Shows one day's driving track on a 2D map, replays it, and shares a snapshot of the map. Picking
 * a date, or today on first load, clears the map and posts a track request. onSuccess turns a
 * response's "data" JSON into trackPoints and camera bounds, draws the start and finish markers
 * and the red polyline, and reverse-geocodes the first and then the last point into addressMap.
 * togglePlay runs playback as a three-state switch over readyToPlay and playing, handing steps to
 * playHandler or mainHandler. Share actions capture the map to a temporary JPEG and then either
 * open ShareFragment for a bound account or post a WeChat image request.
 */
package com.pelberel.password.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.http.HttpResponseHandler;
import com.pelberel.android.R;
import com.pelberel.bean.DrivingTrackBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.BitmapUtils;
import com.pelberel.util.FileUtils;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;
import com.squareup.timessquare.CalendarView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.nineoldandroids.animation.ObjectAnimator;

public class DrivingTrackFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener,
		LocationSource, GeocodeSearch.OnGeocodeSearchListener {

	public static final String TAG = DrivingTrackFragment.class.getSimpleName();

	private static final int trackLimit = 150;

	/**
	 * Static, so every instance shares it; playRunnable is posted on it to resume replay and
	 * removed from it on pause, date change and destroy.
	 */
	public static Handler mainHandler = new Handler();

	ImageView playIcon;

	TextView playText;

	private ImageView shareIcon;

	private LinearLayout playLayout;

	private LinearLayout shareLayout;

	private Marker movingCarMarker;

	private Marker finishMarker;

	LinearLayout sharePlatformLayout;

	private LinearLayout sinaLayout;

	private LinearLayout renrenLayout;

	private LinearLayout weixinLayout;

	private LinearLayout weixinFriLayout;

	int pointInterval = 500;

	/**
	 * Parsed points of the loaded day in response order; replaced on each date change and drawn as
	 * the polyline.
	 */
	ArrayList<LatLng> trackPoints = new ArrayList<LatLng>();

	/**
	 * Points already passed during replay; updateMovingCar puts the car on its last entry.
	 */
	ArrayList<LatLng> replayPoints = new ArrayList<LatLng>();

	/**
	 * Collects every track point so the camera can fit the whole track; apart from the field
	 * initializer, only loadTrackByDate starts a fresh builder.
	 */
	private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

	/**
	 * Stays true from a load until the next play tap, selecting the start branch of togglePlay.
	 */
	private boolean readyToPlay = true;

	/**
	 * True while replay runs, false when paused.
	 */
	boolean playing = false;

	private String lastAddress = "";

	/**
	 * When set, the next resume empties replayPoints so the replay starts again from the
	 * beginning.
	 */
	boolean replayReset = false;

	/**
	 * Holds the resolved addresses under "addressStart" and "addressEnd"; share actions build the
	 * "从 start 到 end" text only when both are non-empty.
	 */
	HashMap<String, String> addressMap = new HashMap<String, String>();

	private GeocodeSearch geocodeSearch;

	// "0" while the start address is still to be resolved, "1" afterwards
	private String geocodeStep = "0";

	/**
	 * First and last track points; endPoint is kept so the second reverse-geocode step can query
	 * it after the start address arrives.
	 */
	private LatLonPoint startPoint;

	private LatLonPoint endPoint;

	/**
	 * Last screenshot file; replaced on each capture and deleted in onDestroy.
	 */
	private File tempFile;

	private LinearLayout divLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept so initViews can hand the saved state to mapView.onCreate.
		this.savedBundle = savedInstanceState;
		this.rootView = inflater.inflate(R.layout.fragment_driving_track, container, false);
		return rootView;
	}

	private Bundle savedBundle;

	private UiSettings uiSettings;

	@Override
	public void onResume() {
		super.onResume();
		// The map view needs the host's lifecycle calls forwarded to it; onPause also stops
		// location updates through deactivate.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		deactivate();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mapView.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	MapView mapView;

	AMap aMap;

	@Override
	public void initViews() {
		playIcon = (ImageView) findView(R.id.iv_play);
		playText = (TextView) findView(R.id.tv_play);
		shareIcon = (ImageView) findView(R.id.iv_share);
		playLayout = (LinearLayout) findView(R.id.ll_play);
		shareLayout = (LinearLayout) findView(R.id.ll_share);
		sharePlatformLayout = (LinearLayout) findView(R.id.ll_share_platform);
		sinaLayout = (LinearLayout) findView(R.id.ll_sina);
		renrenLayout = (LinearLayout) findView(R.id.ll_renren);
		weixinLayout = (LinearLayout) findView(R.id.ll_weixin);
		weixinFriLayout = (LinearLayout) findView(R.id.ll_weixin_fri);
		divLayout = (LinearLayout) findView(R.id.ll_div);

		mapView = (MapView) findView(R.id.map);
		// Must run before getMap so the map is created with any saved state.
		mapView.onCreate(savedBundle);

		aMap = mapView.getMap();

		mapView.post(new RefreshRunnable(this));
		uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);

		calendarView = (CalendarView) findView(R.id.calendar);
		calendarView.b(true);
		calendarView.post(new CalendarRefreshRunnable(this));

		shareIcon.setOnClickListener(this);
		playLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		sinaLayout.setOnClickListener(this);
		renrenLayout.setOnClickListener(this);

		divLayout.setOnClickListener(this);

	}

	CalendarView calendarView;

	@Override
	public void initData() {
		sharePlatformLayout.post(new ViewHeightRunnable(this));

		geocodeSearch = new GeocodeSearch(getHostActivity());

		// If points are still held when the view is rebuilt, they are redrawn and the camera refit
		// instead of fetching again; otherwise today's track is requested.
		if (trackPoints != null && trackPoints.size() > 0) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 12));
			drawTrack(trackPoints);
			playLayout.setClickable(true);
		} else {
			loadTrackByDate(new Date(System.currentTimeMillis()));
		}

		// Lets the first location fix recenter the camera once.
		firstLocate = true;

	}

	@Override
	public void initListeners() {

		weixinLayout.setOnClickListener(new ShareClickListener(this));
		weixinFriLayout.setOnClickListener(new WeixinFriShareListener(this));
		geocodeSearch.setOnGeocodeSearchListener(this);

		// Two date listeners are registered; CalendarDateListener reloads the track for the chosen
		// day.
		calendarView.a(new CalendarDateListener(this));
		calendarView.a(new DrivingDateListener(this));

		// Asks for the current month's driving dates, formatted as four-digit year, dash,
		// two-digit month; the reply goes to DrivingDateCallback.
		getHostActivity().postRequest("/tbox/getDrivingDate?date=" + formatMonth(new Date()), drivingDateCallback);

	}

	String formatMonth(Date date) {
		return new SimpleDateFormat("yyyy-MM").format(date);
	}

	HttpResponseHandler drivingDateCallback = new DrivingDateCallback(this);

	ResponseHandler drivingDateDataCallback = new DrivingDateDataCallback(this);

	/**
	 * Parses "yyyy-MM-dd" and returns null on any parse failure, so callers must check the result.
	 */
	Date parseDate(String dateStr) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (Exception e) {
		}
		return date;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("行驶轨迹");
		initTitleBar();
	}

	/**
	 * Rebuilds the track from the "data" JSON: each DrivingTrackBean with non-empty latitude and
	 * longitude becomes a LatLng in trackPoints and the bounds. Example: entries with coordinates
	 * A, an empty latitude, and B give two points, with start A and end B. A null or empty list
	 * only shows the no-playback toast; a list whose entries all lack coordinates draws nothing
	 * yet still enables play.
	 */
	@Override
	public void onSuccess(Map<String, String> data) {
		// Both lists are emptied, or created if null, so a repeated response does not append to
		// old points.
		if (trackPoints != null) {
			trackPoints.clear();
		} else {
			trackPoints = new ArrayList<LatLng>();
		}
		if (replayPoints != null) {
			replayPoints.clear();
		} else {
			replayPoints = new ArrayList<LatLng>();
		}
		String subResponseContent = data.get("data");
		List<DrivingTrackBean> trackList = JsonUtils.jsonToObject(subResponseContent, ArrayList.class,
				DrivingTrackBean.class);
		if (trackList != null && trackList.size() > 0) {
			for (int i = 0; i < trackList.size(); i++) {
				String lats = trackList.get(i).getLatitude();
				String lngs = trackList.get(i).getLongitude();
				if (lats == null || lngs == null || "".equals(lats) || "".equals(lngs)) {
					continue;
				}
				// Double.parseDouble throws NumberFormatException on non-numeric text, and nothing
				// here catches it.
				double lat = Double.parseDouble(lats);
				double lng = Double.parseDouble(lngs);
				LatLng point = new LatLng(lat, lng);
				trackPoints.add(point);
				boundsBuilder.include(point);
			}
			if (trackPoints.size() > 0) {
				int trackSize = trackPoints.size();

				startPoint = new LatLonPoint(trackPoints.get(0).latitude, trackPoints.get(0).longitude);
				endPoint = new LatLonPoint(trackPoints.get(trackSize - 1).latitude, trackPoints.get(trackSize - 1).longitude);
				// Starts the two-step address lookup; onRegeocodeSearched queries endPoint once
				// the start address arrives.
				reverseGeocode(startPoint);
				// Fits all points on screen with 12 px padding.
				aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 12));
			}
			drawTrack(trackPoints);
			playLayout.setClickable(true);
		} else {
			MessageHelper.showShortToast(getHostActivity(), "没有相关的回放信息");
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Slides the share panel down by its own height and fades the dim overlay out.
		case R.id.ll_div:
			ObjectAnimator.ofFloat(sharePlatformLayout, "translationY", new float[] { 0f, sharePlatformLayout.getHeight() })
					.setDuration(325).start();
			divLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_out));
			divLayout.setVisibility(View.GONE);
			break;
		case R.id.txv_forget_pass:
			getHostActivity().showFragment(ForgotPasswordFragment.class, ForgotPasswordFragment.TAG, 1, true);
			break;
		case R.id.btn_2Register:
			getHostActivity().showFragment(RegisterFragment.class, RegisterFragment.TAG, 1, true);
			break;
		case R.id.ll_play:
			togglePlay();
			break;
		case R.id.ll_share:
			// Slides the share panel up from its own height to its resting place and fades the dim
			// overlay in.
			ObjectAnimator.ofFloat(sharePlatformLayout, "translationY", new float[] { sharePlatformLayout.getHeight(), 0f })
					.setDuration(325).start();
			divLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_in));
			divLayout.setVisibility(View.VISIBLE);
			break;
		// Sina and renren go to ShareFragment with the route text, or with an empty text when
		// either address is missing.
		case R.id.ll_sina:
			if (addressMap != null && addressMap.size() > 0 && !TextUtils.isEmpty(addressMap.get("addressStart"))
					&& !TextUtils.isEmpty(addressMap.get("addressEnd"))) {
				String txt = "从 " + addressMap.get("addressStart") + " 到 " + addressMap.get("addressEnd");
				shareToPlatform("sina", txt);
			} else {
				shareToPlatform("sina", "");
			}

			break;
		case R.id.ll_renren:
			if (addressMap != null && addressMap.size() > 0 && !TextUtils.isEmpty(addressMap.get("addressStart"))
					&& !TextUtils.isEmpty(addressMap.get("addressEnd"))) {
				String txt = "从 " + addressMap.get("addressStart") + " 到 " + addressMap.get("addressEnd");
				shareToPlatform("renern", txt);
			} else {
				shareToPlatform("renern", "");
			}

			break;
		case R.id.ll_weixin:
			// Scene 1 here and scene 0 in the friends case pick the WeChat target inside
			// WeixinShareTask.
			String path = captureScreen();

			if (addressMap != null && addressMap.size() > 0 && !TextUtils.isEmpty(addressMap.get("addressStart"))
					&& !TextUtils.isEmpty(addressMap.get("addressEnd"))) {
				String txt = "从 " + addressMap.get("addressStart") + " 到 " + addressMap.get("addressEnd");
				shareToWeixin(1, path, txt, this.getResources().getString(R.string.app_name));
			} else {
				shareToWeixin(1, path, this.getResources().getString(R.string.app_name), this.getResources().getString(R.string.app_name));
			}
			break;
		case R.id.ll_weixin_fri:
			String imgPath = captureScreen();
			String txt = "从 " + addressMap.get("addressStart") + " 到 " + addressMap.get("addressEnd");
			if (addressMap != null && addressMap.size() > 0 && !TextUtils.isEmpty(addressMap.get("addressStart"))
					&& !TextUtils.isEmpty(addressMap.get("addressEnd"))) {
				shareToWeixin(0, imgPath, txt, txt);
			} else {
				shareToWeixin(0, imgPath, this.getResources().getString(R.string.app_name), this.getResources().getString(R.string.app_name));
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Adds to the map without clearing it. One point gives the start marker and the car marker;
	 * two or more also add the red 6-px polyline and a finish marker on the last point.
	 */
	void drawTrack(ArrayList<LatLng> points) {
		if (points.size() > 0) {
			aMap.addMarker(new MarkerOptions().position(points.get(0)).icon(
					BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.starting_point))));
			// The car marker starts on the first point and is the marker updateMovingCar replaces.
			movingCarMarker = aMap.addMarker(new MarkerOptions().position(points.get(0)).icon(

					BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.moving_car))));
		}

		if (points.size() > 1) {
			PolylineOptions options = new PolylineOptions().addAll(points).color(Color.rgb(215, 8, 5)).width(6);
			aMap.addPolyline(options);
		}

		if (points.size() > 1) {
			aMap.addMarker(new MarkerOptions().position(points.get(points.size() - 1)).icon(
					BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.finishing_point))));
		}
	}

	// Moves the car marker to the last replayed point; the argument is not used
	void updateMovingCar(ArrayList<LatLng> points) {
		// With fewer than two replayed points the car stays where drawTrack put it.
		if (replayPoints.size() > 1) {
			if (movingCarMarker != null) {
				// The old marker is removed so only one car shows.
				movingCarMarker.destroy();
			}
			MarkerOptions options = new MarkerOptions();
			options.position(replayPoints.get(replayPoints.size() - 1)).visible(true)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.moving_car)))
					.anchor(0.5f, 0.5f).draggable(true);
			movingCarMarker = aMap.addMarker(options);
		}
	}

	/**
	 * Resets replay, map overlays, addresses and the geocode step, then posts the track request
	 * with the date from ListUtil.formatDate under "querydate"; the reply goes to
	 * trackQueryCallback.
	 */
	void loadTrackByDate(Date date) {

		// Cancels any pending replay step before the points it reads are replaced.
		mainHandler.removeCallbacks(playRunnable);

		readyToPlay = true;
		playIcon.setImageResource(R.drawable.imb_statics_track_play_selecter);
		playText.setText("播放");
		aMap.clear();
		addressMap.clear();
		geocodeStep = "0";
		// Fresh lists and bounds builder keep the previous day's points out of the new camera fit
		// and replay.
		trackPoints = new ArrayList<LatLng>();
		replayPoints = new ArrayList<LatLng>();
		boundsBuilder = new LatLngBounds.Builder();
		MessageHelper.showLoading(getHostActivity());
		queryDate = ListUtil.formatDate(date);
		Map<String, String> params = new HashMap<String, String>();
		params.put("querydate", queryDate);

		getHostActivity().postWithToken("/tbox/getDriverTrack", trackQueryCallback, params);
	}

	/**
	 * Renders mapView to a bitmap and writes it as a JPEG at quality 60 to temp.jpg in external
	 * storage, returning the file path, or "" if any step throws. The bitmap is recycled after
	 * writing, so only the file remains usable.
	 */
	public String captureScreen() {
		Logger.error("调用截屏");

		Bitmap bitmap = BitmapUtils.captureView(mapView);
		String fileName = null;
		try {
			if (tempFile != null) {
				// Removes the previous snapshot before the same file name is written again.
				tempFile.delete();
			}
			tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
			if (!tempFile.exists()) {
				tempFile.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(tempFile);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
				bitmap.recycle();
			} finally {
				// Closes the stream even when compression throws.
				out.close();
			}
			fileName = tempFile.toString();
		} catch (Exception e) {
			fileName = "";
			Logger.error("截屏失败", e);
		}
		return fileName;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops any pending replay step so it cannot run after the fragment is gone.
		if (mainHandler != null) {
			mainHandler.removeCallbacks(playRunnable);
		}

		if (tempFile != null) {
			tempFile.delete();
			tempFile = null;
		}
	}

	private boolean hasBoundAccount(String type) {
		// An account counts as bound when a non-empty string is stored under the type key in the
		// "sso_data" preferences.
		return !TextUtils.isEmpty(PreferenceUtil.getString(getHostActivity(), "sso_data", type));
	}

	private void shareToPlatform(String type, String txt) {
		// Only with a bound account is the map captured and ShareFragment opened with the image
		// path under ShareFragment.TAG, the route text under "fromTo" and the type; otherwise a
		// toast asks the user to bind one first.
		if (hasBoundAccount(type)) {
			String imgPath = captureScreen();
			Bundle args = new Bundle();
			args.putString(ShareFragment.TAG, imgPath);
			args.putString("fromTo", txt);
			args.putString("type", type);
			getHostActivity().showFragmentWithArgs(ShareFragment.class, ShareFragment.TAG, 1, true, args);
		} else {
			MessageHelper.showShortToast(getHostActivity(), "您还没有绑定帐户，请到 更多->第三方帐户 进行绑定");
		}
	}

	public Runnable playRunnable = new PlaybackStepPoster(this);

	private HttpResponseHandler trackQueryCallback = new TrackRequestHandler(this);

	final Handler playHandler = new PlaybackHandler(this);

	/**
	 * The first tap after a load starts replay by sending message 124 to playHandler after 1000
	 * ms. A tap while playing pauses by removing playRunnable. A tap while paused resumes by
	 * posting playRunnable on mainHandler after 10 ms. readyToPlay goes back to true only in
	 * loadTrackByDate.
	 */
	public void togglePlay() {
		if (readyToPlay) {

			readyToPlay = false;
			playing = true;

			// With no points no step is queued, yet the button still switches to pause.
			if (trackPoints != null && trackPoints.size() > 0) {
				playHandler.sendEmptyMessageDelayed(124, 1000);
			}

			playIcon.setImageResource(R.drawable.selector_car_moving_pause_button);
			playText.setText("暂停");
		} else if (playing) {
			playing = false;
			mainHandler.removeCallbacks(playRunnable);

			playIcon.setImageResource(R.drawable.imb_statics_track_play_selecter);
			playText.setText("播放");
		} else {
			// replayReset is used up here, so the resumed replay starts from an empty
			// replayPoints.
			if (replayReset) {
				replayReset = false;
				if (replayPoints != null) {
					replayPoints.clear();
				} else {
					replayPoints = new ArrayList<LatLng>();
				}
			}
			playing = true;
			if (trackPoints.size() > 0) {
				mainHandler.postDelayed(playRunnable, 10);
			}

			playIcon.setImageResource(R.drawable.selector_car_moving_pause_button);
			playText.setText("暂停");
		}
	}

	private String queryDate;

	public void reverseGeocode(LatLonPoint latLonPoint) {

		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		geocodeSearch.getFromLocationAsyn(query);
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A reply counts only with rCode 0 and a formatted address; if the start lookup fails,
		// endPoint is never queried and the share texts use their fallbacks.
		if (rCode == 0) {
			if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {

				// Step "0" stores the start address and chains the end lookup; any later reply is
				// stored as the end address.
				if ("0".equals(geocodeStep)) {
					geocodeStep = "1";
					addressMap.put("addressStart", result.getRegeocodeAddress().getFormatAddress());
					reverseGeocode(endPoint);
				} else {
					addressMap.put("addressEnd", result.getRegeocodeAddress().getFormatAddress());
				}
			}
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	/**
	 * Turns on the my-location layer with this fragment as its LocationSource, so the map calls
	 * activate; the zoom buttons stay hidden.
	 */
	final void initMyLocation() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.BLACK);
		myLocationStyle.strokeWidth(1.0f);
		aMap.setMyLocationStyle(myLocationStyle);

		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);
	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	private LocationSource.OnLocationChangedListener locationListener;
	private LocationManagerProxy locationManager;
	private boolean firstLocate;

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Only the first fix after initData recenters the camera, at zoom 12; later fixes leave
		// the view alone.
		if (firstLocate) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12));
			firstLocate = false;
		}
		if (locationListener != null && location != null) {
			locationListener.onLocationChanged(location);// 显示系统小蓝点
		}
	}

	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		// One manager is created per activation, asking the "lbs" provider for fixes every 5000 ms
		// with a 10 m minimum distance.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(getHostActivity());
			locationManager.requestLocationUpdates("lbs", 5 * 1000, 10, this);
		}
	}

	@Override
	public void deactivate() {
		Logger.error("deactivate...");
		locationListener = null;
		// Removes updates and destroys the manager, then nulls it so the next activate builds a
		// new one.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	final void shareToWeixin(int scene, String imgPath, String title, String desc) {
		IWXAPI api = WXAPIFactory.createWXAPI(getHostActivity(), "YOUR_WEIXIN_APP_ID");

		// Shows a toast when WeChat is not installed, then posts WeixinShareTask on the share
		// panel's queue.
		if (!api.isWXAppInstalled()) {
			MessageHelper.showShortToast(getHostActivity(), "你还没有安装微信哦~");
		}
		sharePlatformLayout.post(new WeixinShareTask(scene, imgPath, title, desc));
	}

	/**
	 * Builds and sends a WeChat image message from the snapshot at imgPath.
	 */
	class WeixinShareTask implements Runnable {
		int scene;

		String imgPath;

		String title;

		String desc;

		public WeixinShareTask(int scene, String imgPath, String title, String desc) {
			this.scene = scene;
			this.imgPath = imgPath;
			this.title = title;
			this.desc = desc;
		}

		@SuppressLint("NewApi")
		@Override
		public void run() {
			IWXAPI api = WXAPIFactory.createWXAPI(getHostActivity(), "YOUR_WEIXIN_APP_ID");
			api.registerApp("YOUR_WEIXIN_APP_ID");

			try {

				Bitmap thumb;
				// The thumbnail is the snapshot scaled to fit 80 by 80, with the launcher icon
				// used when imgPath is null or decoding gives null.
				if (imgPath == null) {
					thumb = BitmapFactory.decodeResource(getHostActivity().getResources(), R.drawable.ic_launcher);
				} else {
					Bitmap bitmap = null;
					if (true) {
						bitmap = BitmapUtils.decodeScaledBitmapFromFile(imgPath, 80, 80);
					} else {
						bitmap = Bitmap.createScaledBitmap(bitmap, 80, bitmap.getHeight() * 80 / bitmap.getWidth(), false);
					}
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(getHostActivity().getResources(), R.drawable.ic_launcher);
					}
					thumb = bitmap;
				}

				// The full image is decoded to fit within 800 by 800.
				Bitmap bmp = BitmapUtils.decodeScaledBitmapFromFile(imgPath, 800, 800);
				Log.e("Bitmap", "path = " + imgPath + "  size = " + bmp.getByteCount());
				WXImageObject imgObj = new WXImageObject(bmp);

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				// The thumbnail is attached as PNG bytes.
				msg.thumbData = BitmapUtils.bitmapToPngBytes(thumb, true);

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// For example "img" followed by the current epoch milliseconds.
				req.transaction = createTransactionId("img");
				req.message = msg;
				// scene 0 goes to the timeline, any other value to a chat session
				req.scene = (scene != 0 ? 0 : 1);

				api.sendReq(req);
			} catch (Exception e) {
				Logger.error("微信分享失败", e);
			}

		}

		private String createTransactionId(String type) {
			// A null type gives the bare millisecond count.
			return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
		}
	}

}
