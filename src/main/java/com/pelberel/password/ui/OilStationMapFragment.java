/*
 * Shows fuel stations on an AMap 2D map with a pager of station cards below it, and sends the
 * chosen station as a navigation request. initData loads the cached station list from preferences
 * and builds one card per station. Paging or tapping a marker sets selectedIndex, and
 * updateMarkers then redraws every marker and recentres the map on the selected station. The first
 * location fix draws the markers and fits the camera to all stations. When a card reports its
 * snapshot ready, a chain of animations runs and ends in navigateToStation, whose HTTP callbacks
 * show the send result layout.
 */
package com.pelberel.password.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.OilStationBean;
import com.pelberel.customView.ArowImageView;
import com.pelberel.customView.CarImageCallback;
import com.pelberel.customView.OilStationFragment;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OilStationMapFragment extends BaseFragment implements
		View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter,
		AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, CarImageCallback
{
	public static final String TAG = OilStationMapFragment.class.getSimpleName();

	ViewPager viewPager;

	private MapView mapView;

	private AMap aMap;

	/**
	 * Kept from onCreateView so that initViews can hand it to mapView.onCreate.
	 */
	private Bundle savedInstanceState;

	/**
	 * Read from preferences in initData, with the current value as the default.
	 */
	private String longitude;
	private String latitude;

	/**
	 * Set by activate and cleared by deactivate; onLocationChanged only forwards fixes and redraws
	 * markers while this is non-null.
	 */
	private LocationSource.OnLocationChangedListener locationListener;
	/**
	 * Non-null only from activate until the first fix or deactivate; the null check in activate
	 * keeps a second request from starting.
	 */
	private LocationManagerProxy locationManager;

	RelativeLayout poiSearchLayout;

	RelativeLayout sendResultLayout;

	/**
	 * Rebuilt by updateMarkers on every call. newLatLngBounds needs at least one included point, which is why
	 * callers check latLngs.size() > 0 before building.
	 */
	private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

	/**
	 * Holds one point per station, in list order, and is rebuilt together with boundsBuilder; its
	 * size tells callers whether bounds can be built.
	 */
	private List<LatLng> latLngs = new ArrayList<LatLng>();

	/**
	 * Maps a station name to its list index as a string, so onMarkerClick can recover the index
	 * from a marker title. Entries are only added, never removed. If two stations share a name,
	 * the later index wins.
	 */
	private HashMap<String, String> titleToIndex = new HashMap<String, String>();

	/**
	 * Filled by initData and shared by the pager cards and the markers; index i here matches card
	 * i and marker number i + 1.
	 */
	List<OilStationBean> stations = new ArrayList<OilStationBean>();


	/**
	 * Index of the station whose card and highlighted marker are shown; onPageSelected and
	 * onMarkerClick keep it in step.
	 */
	private int selectedIndex = 0;

	/**
	 * Card fragments at the same indexes as stations; the pager adapter returns them by position.
	 */
	private List<OilStationFragment> fragments = new ArrayList<OilStationFragment>();

	private ImageView resultImage;

	private TextView resultText;

	private TextView resultTip;

	TextView upTip;

	private Button confirmButton;

	/**
	 * Text of the tip dialog shown while the navigation request is pending.
	 */
	private String sendingText = "发送中...";

	/**
	 * Makes sure the camera is fitted to all stations only once, on the first location fix that
	 * has station points.
	 */
	private boolean firstLocation = true;

	/**
	 * Overlay that shows the card snapshot while it flies into the car.
	 */
	ImageView bitmapView;

	RelativeLayout carImgContainer;

	ImageView carImage;

	ImageView arrowImage;

	private ImageView resultIconImage;

	/**
	 * Sent by dismissLoading; MessageHandler matches it as the literal 1.
	 */
	private static final int MSG_REFRESH = 1;

	/**
	 * Created in onActivityCreated and released in onDestroy; soundId is the clip played when the
	 * snapshot animation starts.
	 */
	SoundPool soundPool;

	int soundId;

	ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
		return rootView = inflater.inflate(R.layout.fragment_oil_station_map, container, false);
	}

	@Override
	public void initViews()
	{
		viewPager = (ViewPager)findView(R.id.viewPager);
		poiSearchLayout = (RelativeLayout)findView(R.id.rl_poi_search);
		sendResultLayout = (RelativeLayout)findView(R.id.rl_send_result);
		resultIconImage = (ImageView)findView(R.id.iv_result);
		resultImage = (ImageView)findView(R.id.iv_result_icon);
		resultText = (TextView)findView(R.id.tv_result);
		resultTip = (TextView)findView(R.id.tv_result_tip);
		upTip = (TextView)findView(R.id.tv_up_tip);
		confirmButton = (Button)findView(R.id.btn_poi_conform);
		bitmapView = (ImageView)findView(R.id.viewHoder);
		carImgContainer = (RelativeLayout)findView(R.id.carImgCon);
		carImage = (ImageView)findView(R.id.ivCar);
		arrowImage = (ArowImageView)findView(R.id.ivArrow);
		progressBar = (ProgressBar)findView(R.id.progressBar);

		// If initViews runs again, the old map view is destroyed before the new one is bound, so
		// only one stays alive.
		if(mapView != null)
			mapView.onDestroy();

		mapView = (MapView)findView(R.id.map);
		// onCreate is forwarded before getMap, so the map view restores its saved state before the
		// AMap is fetched.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();

		// Posting defers location setup until after initViews returns, on the UI thread.
		mapView.post(new LocationSetupTask(this));
	}

	@Override
	public void initData() {
		// Using the current field as the default means a missing key leaves the value unchanged.
		latitude = PreferenceUtil.getString(getHostActivity(), "local_data", "mapOilLat", latitude);
		longitude = PreferenceUtil.getString(getHostActivity(), "local_data", "mapOilLon", longitude);
		String json = PreferenceUtil.getString(getHostActivity(), "local_data", "mapOilJson");

		// If ListUtil.isEmpty reports the parsed list as empty, stations stays empty and no cards
		// are made.
		List<OilStationBean> list = JsonUtils.jsonToObject(json, ArrayList.class, OilStationBean.class);
		stations.clear();
		if (!ListUtil.isEmpty(list))
		{
			stations.addAll(list);
		}

		fragments.clear();
		for(int i = 0; i < stations.size(); i++)
		{
			// Cards are numbered from 1, which matches the i + 1 numbers drawn on the markers.
			OilStationFragment fragment = new OilStationFragment(String.valueOf(i + 1), stations.get(i));
			fragments.add(fragment);
		}

		// The adapter is set only after fragments is filled, because getCount reads its size.
		viewPager.setAdapter(new StationPagerAdapter(getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	@Override
	public void initListeners() {
		// Depends on initViews having already set aMap.
		aMap.setOnMapLoadedListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("加油站");
		initTitleBar();
		setRightButton(R.drawable.imb_travel_list_selecter, this);
		// The clip loaded here is played by SoundAnimatorListener and unloaded in onDestroy.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);//第一个参数为同时播放数据流的最大个数，
		soundId = soundPool.load(getHostActivity(), R.raw.souku, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each lifecycle call is forwarded to the MapView so the map keeps pace with the fragment.
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Unload comes before release, because the pool cannot be used once it is released.
		soundPool.unload(soundId);//卸载音频
		soundPool.release();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.right_btn:
				// The fully qualified name picks this package's station list screen, not the
				// imported customView card class of the same name.
				getHostActivity().showFragment(com.pelberel.password.ui.OilStationFragment.class, com.pelberel.password.ui.OilStationFragment.TAG, 1, true);
				break;
			default:
				break;
		}
	}

	@Override
	public void onMapLoaded() {
		// Covers the case where markers were drawn before the map finished loading; it fits the
		// camera to all station points with 14 pixels of padding.
		if(latLngs.size() > 0) {
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 14));
		}
	}
	
	/**
	 * Inflates the normal marker layout and sets the station number as its text; on any failure it
	 * prints the stack trace and returns null.
	 */
	public View createMarkerView(String title) {
		View view = null;
		try
		{
			view = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_view, null);
			TextView txv = (TextView)view.findViewById(R.id.txv_name);
			txv.setText(title);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Measures the view with unspecified specs so it takes its natural size, lays it out at that
	 * size and returns its drawing cache as a bitmap.
	 */
	public static Bitmap captureView(View view) {
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		 int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		 view.measure(widthSpec, heightSpec);
		 view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		 view.buildDrawingCache();
		 Bitmap bitmap = view.getDrawingCache();
		 return bitmap;
	}

	/**
	 * Both adapter methods return null, so AMap uses its default info window.
	 */
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	/**
	 * Styles the my-location dot, registers this fragment as the location source and turns on
	 * my-location. Enabling comes last, so that AMap calls activate on a source that is already
	 * set.
	 */
	final void setupLocation(){

		MyLocationStyle style = new MyLocationStyle();
		style.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		style.strokeColor(Color.BLACK);
		style.strokeWidth(1f);
		aMap.setMyLocationStyle(style);
		aMap.setLocationSource(this);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.setMyLocationEnabled(true);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		if(locationListener != null && location != null) {
			locationListener.onLocationChanged(location);
			updateMarkers(stations);
		}
		// This runs even when the fix was null or the listener was cleared; it only needs points
		// from an earlier updateMarkers.
		if(firstLocation && latLngs.size() > 0){
			firstLocation = false;
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 14));
		}

		// A single fix is enough, stop listening afterwards
		if(locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
			// Nulling the manager lets a later activate request updates again.
			locationManager = null;
		}
	}

	/**
	 * The android.location callbacks are left empty; AMap fixes arrive through the overload above.
	 */
	@Override
	public void onLocationChanged(Location location) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	/**
	 * Stores the map's listener and requests fixes from the "lbs" provider every 5000 ms or 10 m,
	 * unless a request is already running.
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		if(locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(getHostActivity());
			locationManager.requestLocationUpdates("lbs", 5000, 10, this);
		}
		
	}

	/**
	 * When no request is active, only the listener is cleared.
	 */
	@Override
	public void deactivate() {
		Logger.error("deactivate...");
		locationListener = null;
		if(locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	// Redraws all station markers; the selected station gets the highlighted marker and the camera
	private void updateMarkers(List<OilStationBean> stations) {
		if(stations != null) {
			// All overlays are cleared first so that markers never pile up across redraws.
			aMap.clear();
			latLngs.clear();
			boundsBuilder = new LatLngBounds.Builder();
			LatLng latLngCurrent = null;
			String markerTitle = null;
			for (int i = 0; i < stations.size(); i++) {
				OilStationBean oilStationBean = stations.get(i);
				// Coordinates are stored as strings; Double.parseDouble throws on a null or
				// malformed value and stops the redraw partway through.
				LatLng latLng = new LatLng(Double.parseDouble(oilStationBean.getLatitude()), Double.parseDouble(oilStationBean.getLongitude()));
				titleToIndex.put(oilStationBean.getName(), String.valueOf(i));
				latLngs.add(latLng);
				boundsBuilder.include(latLng);
				String name = oilStationBean.getName();
				// Example: with three stations and selectedIndex 1, markers "1" and "3" use the
				// plain layout, while station 2 is held back and drawn after the loop with the
				// current layout.
				if (i != selectedIndex) aMap.addMarker(new MarkerOptions().position(latLng).title(name).icon(BitmapDescriptorFactory.fromView(createMarkerView(String.valueOf(i + 1)))).draggable(true));
				else {
					latLngCurrent = latLng;
					markerTitle = name;
				}
			}
			// With no station at selectedIndex (an empty list) there is no current marker.
			if (latLngCurrent != null) {
			// changeLatLng moves only the centre and keeps the current zoom.
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLngCurrent));
			aMap.addMarker(new MarkerOptions().position(latLngCurrent).title(markerTitle).icon(BitmapDescriptorFactory.fromView(createCurrentMarkerView(String.valueOf(selectedIndex + 1)))).draggable(true));
			}

		}
	}

	/**
	 * Unknown titles return false and change nothing. A match selects that station, scrolls the
	 * pager and redraws the markers. Returning false lets AMap carry on with its default click
	 * handling.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		String title = marker.getTitle();
		String index = titleToIndex.get(title);
		if (index == null) return false;
		selectedIndex = Integer.parseInt(index);
		// If the page actually changes, onPageSelected also calls updateMarkers, so one tap can
		// rebuild the markers twice.
		viewPager.setCurrentItem(selectedIndex);
		updateMarkers(this.stations);
		return false;
	}


	/**
	 * Returns the prebuilt card fragments by position and sets this fragment as each card's
	 * CarImageCallback, so a card can start the send animation.
	 */
	class StationPagerAdapter extends FragmentStatePagerAdapter
	{
		public StationPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public Fragment getItem(int position)
		{
			OilStationFragment travelFragment = fragments.get(position);
			travelFragment.setCallback(OilStationMapFragment.this);
			return travelFragment;
		}

		@Override
		public int getCount()
		{
			return fragments.size();
		}

	}

	/**
	 * Only onPageSelected acts: it selects the station and redraws the markers.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int state)
		{

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{

		}

		@Override
		public void onPageSelected(int position)
		{
			selectedIndex = position;
			updateMarkers(stations);
		}

	}

	/**
	 * Same as createMarkerView, but inflates the highlighted layout used for the selected station;
	 * it returns null on failure.
	 */
	public View createCurrentMarkerView(String title) {
		View view = null;
		try
		{
			view = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_curr_view, null);
			TextView txv = (TextView)view.findViewById(R.id.txv_name);
			txv.setText(title);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Starts the send animation from a card snapshot: it hides the pager, tip and arrow, then
	 * shows the snapshot where the pager was and flies it into the car.
	 */
	@Override
	public void onCarImageReady(Bitmap bitmap) {
		upTip.setVisibility(View.INVISIBLE);
		viewPager.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		bitmapView.setImageBitmap(bitmap);
		bitmapView.setVisibility(View.VISIBLE);

		// Distance from the pager's centre to the car container's centre
		float y = carImgContainer.getY() + carImgContainer.getHeight() / 2 - (viewPager.getY() + viewPager.getHeight() / 2);

		AnimatorSet set = new AnimatorSet();
        ObjectAnimator a1 = ObjectAnimator.ofFloat(bitmapView, "translationY", 0, y);
        ObjectAnimator a3 = ObjectAnimator.ofFloat(bitmapView, "rotation", 0, 180);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(bitmapView, "alpha", 1f, 0.1f);
        ObjectAnimator a4 = ObjectAnimator.ofFloat(bitmapView, "scaleX", 1f, .05f);
        ObjectAnimator a5 = ObjectAnimator.ofFloat(bitmapView, "scaleY", 1f, .05f);

        // All five run together for 1000 ms: the snapshot drops by y, turns half a turn, fades to
        // 0.1 and shrinks to 5 percent.
        set.play(a1).with(a3).with(a2).with(a4).with(a5);
        set.setDuration(1000);
        set.addListener(new SoundAnimatorListener(this));
		set.start();
	}

	@Override
	public void showArrow() {
		arrowImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideArrow() {
		arrowImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Animates the container's height from its current value to targetHeight over 500 ms.
	 * HeightUpdateListener2 applies each frame, and CarAnimationListener moves the car and sends
	 * the request when the animation ends.
	 */
	final void animateCarLayout(int targetHeight)
	{
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)carImgContainer.getLayoutParams();
		ValueAnimator height = ValueAnimator.ofInt(carImgContainer.getHeight(), targetHeight);
		height.setDuration(500);
		height.addUpdateListener(new HeightUpdateListener2(this, layoutParams));
		height.addListener(new CarAnimationListener(this, targetHeight));
		height.start();
	}

	/**
	 * Success makes the confirm button open MainFragment. Uses getActivity(), so it should only run
	 * while attached, as callers check isActive().
	 */
	final void showSendSuccess()
	{
		resultIconImage.setImageResource(R.drawable.imv_send_success_icon);
		resultImage.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getActivity().getResources().getString(R.string.tv_send_result_succ));
		resultTip.setText(getActivity().getResources().getString(R.string.tv_send_result_succ_tip));
		confirmButton.setText(getActivity().getResources().getString(R.string.btn_poi_confirm));
		resultText.setTextColor(getActivity().getResources().getColor(R.color.green));
		confirmButton.setOnClickListener(new OpenListClickListener(this));
	}

	/**
	 * Counterpart of showSendSuccess with the failure images and text; the confirm button becomes
	 * a resend that calls navigateToStation again.
	 */
	final void showSendFailure()
	{
		resultIconImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultImage.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getActivity().getResources().getString(R.string.tv_send_result_fail));
		resultTip.setText(getActivity().getResources().getString(R.string.tv_send_result_fail_tip));
		confirmButton.setText(getActivity().getResources().getString(R.string.btn_poi_resend));
		resultText.setTextColor(getActivity().getResources().getColor(R.color.black));
		confirmButton.setOnClickListener(new RetryClickListener2(this));
	}

	/**
	 * Static, so every instance shares it and it is set from outside through setSelectedStation;
	 * while it is null, navigateToStation does nothing.
	 */
	static OilStationBean selectedStation;

	/**
	 * Handles the raw HTTP reply of the send; the parsed reply then goes to sendListener through
	 * handleResponse.
	 */
	private HttpResponseHandler requestCallback = new SendResultCallback2(this);

	ResponseHandler sendListener = new SendStatusListener(this);

	/**
	 * Shows the sending dialog and posts the station's coordinates, address and name to
	 * "/tbox/navi" through postWithToken; SendResultCallback2 dismisses the dialog afterwards.
	 */
	final void navigateToStation()
	{
		if (selectedStation != null)
		{
			MessageHelper.showTipDialog(getHostActivity(), sendingText);
			Map<String, String> params = new HashMap<String, String>();
			params.put("lon", selectedStation.getLongitude());
			params.put("lat", selectedStation.getLatitude());
			params.put("address", selectedStation.getAddress());
			params.put("name", selectedStation.getName());
			getHostActivity().postWithToken("/tbox/navi", requestCallback, params);
		}
	}

	public static void setSelectedStation(OilStationBean station)
	{
		selectedStation = station;
	}

	/**
	 * Routes the dismissal through handler, so the dialog is hidden on the handler's thread
	 * whichever thread the caller is on.
	 */
	final void dismissLoading()
	{
		Message msg = Message.obtain();
		msg.what = MSG_REFRESH;
		handler.sendMessage(msg);
	}


	/**
	 * Built with the no-argument Handler constructor during fragment construction, so it binds to
	 * the looper of the thread that creates the fragment.
	 */
	final Handler handler = new MessageHandler(this);
	
}
