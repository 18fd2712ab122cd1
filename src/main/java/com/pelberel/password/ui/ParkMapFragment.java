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
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.ParkBean;
import com.pelberel.customView.ArowImageView;
import com.pelberel.customView.CarImageCallback;
import com.pelberel.customView.ParkFragment;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map page for the saved parks. Each park gets a numbered marker and a matching pager card, and
 * the two share one index. Picking a card and confirming plays a fly animation, grows the car
 * image, then sends the park for navigation.
 */
@SuppressLint("NewApi")
public class ParkMapFragment extends BaseFragment implements View.OnClickListener,AMapLocationListener,AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,LocationSource,CarImageCallback {
	public static final String TAG = ParkMapFragment.class.getSimpleName();
	private MapView mapView;
	private AMap map;
	private Bundle savedState;
	private String oilLon, oilLat;
	/**
	 * Rebuilt on every refreshMarkers call, so the bounds cover the parks now shown.
	 */
	private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
	/**
	 * Filled alongside boundsBuilder; only its size is read, as a "has any park" check before
	 * fitting bounds.
	 */
	private List<LatLng> positions = new ArrayList<>();
	/**
	 * Maps park name to its list index as a string. Parks sharing a name keep only the last index.
	 */
	private HashMap<String, String> titleToIndex = new HashMap<String, String>();
	List<ParkBean> parks = new ArrayList<>();
	/**
	 * Static and set from outside through setSelectedPark; navigateToPark does nothing while it is
	 * null.
	 */
	static ParkBean selectedPark;
	/**
	 * Index into parks of the highlighted marker. It is kept in step with the pager page by
	 * onMarkerClick and PageChangeListener.
	 */
	private int selectedIndex = 0;
	private List<ParkFragment> pageFragments = new ArrayList<ParkFragment>();
	private static final int MSG_UPDATE = 1;
	private String sendingText = "发送中...";
	/**
	 * Lets the location callback fit the camera to all parks once, on the first fix that finds
	 * positions.
	 */
	private boolean firstFix = true;
	private LocationManagerProxy locationManager;
	private LocationSource.OnLocationChangedListener locationListener;
	private com.android.http.HttpResponseHandler navCallback = new ParkRequestCallback2(this);
	ViewPager viewPager;
	RelativeLayout poiSearchLayout, sendResultLayout;
	private ImageView resultImage, resultIcon;
	private TextView resultText, resultTip;
	TextView upTip;
	private Button confirmButton;
	ResponseHandler resultListener = new SendResultListener2(this);
	SoundPool soundPool;
	int soundId;
	ImageView flyImage;// view to animate and then hide
	RelativeLayout carImageContainer;
	ImageView carImage;
	ImageView arrowImage;
	ProgressBar progressBar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so initViews can hand it to mapView.onCreate, which runs after onCreateView.
		savedState = savedInstanceState;
		rootView = inflater.inflate(R.layout.fragment_oil_station_map, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		viewPager = (ViewPager) findView(R.id.viewPager);
		poiSearchLayout = (RelativeLayout) findView(R.id.rl_poi_search);
		sendResultLayout = (RelativeLayout) findView(R.id.rl_send_result);
		resultImage = (ImageView) findView(R.id.iv_result);
		resultIcon = (ImageView) findView(R.id.iv_result_icon);
		resultText = (TextView) findView(R.id.tv_result);
		resultTip = (TextView) findView(R.id.tv_result_tip);
		upTip = (TextView) findView(R.id.tv_up_tip);
		confirmButton = (Button) findView(R.id.btn_poi_conform);
		flyImage = (ImageView) findView(R.id.viewHoder);
		carImageContainer = (RelativeLayout) findView(R.id.carImgCon);
		carImage = (ImageView) findView(R.id.ivCar);
		arrowImage = (ArowImageView) findView(R.id.ivArrow);
		progressBar = (ProgressBar) findView(R.id.progressBar);

		// If initViews runs again, the previous MapView is destroyed before the field is rebound
		// to the new layout.
		if (mapView != null) {
			mapView.onDestroy();
		}
		mapView = (MapView) findView(R.id.map);
		mapView.onCreate(savedState);
		map = mapView.getMap();
		// Posted rather than called directly, so setUpMyLocation runs on a later UI-thread pass
		// after initViews returns.
		mapView.post(new LocationSetupTask2(this));
	}

	@Override
	public void initData() {
		oilLat = PreferenceUtil.getString(getHostActivity(), "local_data", "mapParkLat", this.oilLat);
		oilLon = PreferenceUtil.getString(getHostActivity(), "local_data", "mapParkLon", this.oilLon);

		// A missing or unparseable preference leaves parks empty, so no pages or markers are made.
		List<ParkBean> tmp = (List<ParkBean>) JsonUtils.jsonToObject(PreferenceUtil.getString(getHostActivity(), "local_data", "mapParkJson"), ArrayList.class, ParkBean.class);
		parks.clear();
		if (!ListUtil.isEmpty(tmp)){
			parks.addAll(tmp);
		}

		pageFragments.clear();
		// Page labels are 1-based, matching the marker numbers drawn in refreshMarkers.
		for(int i = 0; i < parks.size(); i++){
			ParkFragment parkFragment = new ParkFragment(String.valueOf(i + 1), parks.get(i));
			pageFragments.add(parkFragment);
		}

		viewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	@Override
	public void initListeners() {
		map.setOnMapLoadedListener(this);
		map.setOnMarkerClickListener(this);
		map.setInfoWindowAdapter(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("停车场");
		initTitleBar();
		setRightButton(R.drawable.imb_travel_list_selecter, this);
		// Up to 10 streams. The loaded sound is played when the fly animation starts and is
		// released in onDestroy.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(getHostActivity(), R.raw.souku, 0);
	}

	@Override
	public void onResume() {
		super.onResume();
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
		soundPool.unload(soundId);
		soundPool.release();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.right_btn:
				getHostActivity().showFragment(ParkListFragment.class, ParkListFragment.TAG, 1, true);
				break;
		}
	}

	/**
	 * Fits the camera to all park points with 14 px padding, only when at least one point was
	 * added.
	 */
	@Override
	public void onMapLoaded() {
		if (positions.size() > 0) {
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 14));
		}
	}

	public View createMarkerView(final String clusterName) {
		View markerView = null;
		try {
			markerView = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_view, null);
			TextView txvName = (TextView) markerView.findViewById(R.id.txv_name);
			txvName.setText(clusterName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return markerView;
	}

	/**
	 * Measures the view unconstrained and lays it out at its natural size. The bitmap returned is
	 * the view's own drawing cache.
	 */
	public static Bitmap viewToBitmap(View view) {
		view.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	/**
	 * This fragment is the map's LocationSource, so enabling my-location makes the map call
	 * activate.
	 */
	final void setUpMyLocation () {
		final MyLocationStyle myLocationstyle = new MyLocationStyle();
		myLocationstyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationstyle.strokeColor(Color.BLACK);
		myLocationstyle.strokeWidth(1.0f);
		map.setMyLocationStyle(myLocationstyle);
		map.setLocationSource(this);
		UiSettings settings = map.getUiSettings();
		settings.setMyLocationButtonEnabled(true);
		settings.setZoomControlsEnabled(false);
		map.setMyLocationEnabled(true);
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	/**
	 * One-shot: after the first callback the location manager is removed and destroyed. No more
	 * fixes arrive until activate runs again. Markers are redrawn only when both the map listener
	 * and the fix are non-null.
	 */
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (locationListener != null && aMapLocation != null) {
			locationListener.onLocationChanged(aMapLocation);
			refreshMarkers(parks);
		}
		if (firstFix && positions.size() > 0) {
			firstFix = false;
			map.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 14));
		}
		if(locationManager != null){
			locationManager.removeUpdates(this);
			locationManager.destory();
			locationManager = null;
		}
	}
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(getHostActivity());
			// Updates every 5000 ms or 10 m, though the first callback stops them.
			locationManager.requestLocationUpdates("lbs", 5000, 10, this);
		}
	}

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

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onProviderDisabled(String provider) {}

	/**
	 * Clears the map and redraws every park. The park at selectedIndex is drawn last with the
	 * "current" layout, and the camera is centred on it at the same zoom. Latitude and longitude
	 * strings go through Double.parseDouble, which throws on non-numeric text.
	 */
	private void refreshMarkers(List<ParkBean> targets) {
		if (targets != null) {
			map.clear();
			positions.clear();
			boundsBuilder = new LatLngBounds.Builder();
			LatLng currentPosition = null;
			String currentName = null;
			for (int i = 0; i < targets.size(); i++) {
				ParkBean ps = targets.get(i);
				LatLng target = new LatLng(Double.parseDouble(ps.getLatitude()),
						Double.parseDouble(ps.getLongitude()));
				titleToIndex.put(ps.getName(), String.valueOf(i));
				positions.add(target);
				boundsBuilder.include(target);
				String tip = ps.getName();
				if (i != selectedIndex) {
					map.addMarker(new MarkerOptions()
							.position(target)
							.title(tip)
							.icon(BitmapDescriptorFactory.fromView(createMarkerView(String.valueOf(i + 1))))
							.draggable(true));
				}else{
					currentPosition = target;
					currentName = tip;
				}
			}
			if (currentPosition != null) {
			map.moveCamera(CameraUpdateFactory.changeLatLng(currentPosition));
			map.addMarker(new MarkerOptions()
					.position(currentPosition)
					.title(currentName)
					.icon(BitmapDescriptorFactory.fromView(createCurrentMarkerView(String
							.valueOf(selectedIndex + 1))))
					.draggable(true));
			}

		}
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {
		// Recovers the index from the marker title; a marker that refreshMarkers did not write,
		// such as my location, keeps the default handling.
		String index = titleToIndex.get(marker.getTitle());
		if (index == null) return false;
		selectedIndex = Integer.parseInt(index);
		viewPager.setCurrentItem(selectedIndex);
		refreshMarkers(parks);
		// Returning false keeps the map's default marker-click handling.
		return false;
	}

	public View createCurrentMarkerView(final String clusterName) {
		View markerView = null;
		try {
			markerView = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_curr_view, null);
			TextView txvName = (TextView) markerView.findViewById(R.id.txv_name);
			txvName.setText(clusterName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return markerView;
	}

	@Override
	public void onCarImageReady(Bitmap carBitmap) {
		upTip.setVisibility(View.INVISIBLE);
		viewPager.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		flyImage.setImageBitmap(carBitmap);
		flyImage.setVisibility(View.VISIBLE);
		// Vertical distance from the pager centre to the car container centre. For example,
		// container y=800, height 200 gives 900; pager y=300, height 400 gives 500; so flyY=400.
		float flyY = carImageContainer.getY() + carImageContainer.getHeight() / 2 - viewPager.getY() - viewPager.getHeight() / 2;
		final AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(ObjectAnimator.ofFloat(flyImage, "translationY", 0.0f, flyY)).
				with(ObjectAnimator.ofFloat(flyImage, "rotation", 0.0f, 180.0f)).
				with(ObjectAnimator.ofFloat(flyImage, "alpha", 1.0f, 0.1f)).
				with(ObjectAnimator.ofFloat(flyImage, "scaleX", 1.0f, 0.05f)).
				with(ObjectAnimator.ofFloat(flyImage, "scaleY", 1.0f, 0.05f));
		// All five run together over 1000 ms. The listener plays the sound at start and starts the
		// car height animation at end.
		animatorSet.setDuration(1000);
		animatorSet.addListener(new SoundAnimatorListener2(this));
		animatorSet.start();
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
	 * Serves pageFragments by position and registers this fragment as each page's car-image
	 * callback.
	 */
	class PageAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
		public PageAdapter(android.support.v4.app.FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			final ParkFragment page = pageFragments.get(position);
			page.setCallback(ParkMapFragment.this);
			return page;
		}

		@Override
		public int getCount() {
			return pageFragments.size();
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Changing pages moves the highlight to the matching marker.
		 */
		@Override
		public void onPageSelected(int position) {
			selectedIndex = position;
			refreshMarkers(parks);
		}

	}

	/**
	 * Animates the container height from its current value to `to` over 500 ms.
	 * NavigateAnimatorListener sends the request when it ends.
	 */
	final void animateCarHeight(int to) {
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) carImageContainer.getLayoutParams();
		final ValueAnimator animator = ValueAnimator.ofInt(carImageContainer.getHeight(), to);
		animator.setDuration(500);
		animator.addUpdateListener(new HeightUpdateListener4(this, layoutParams));
		animator.addListener(new NavigateAnimatorListener(this, to));
		animator.start();
	}

	final void showSendSuccess() {
		resultImage.setImageResource(R.drawable.imv_send_success_icon);
		resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getActivity().getResources().getString(R.string.tv_send_result_succ));
		resultTip.setText(getActivity().getResources().getString(R.string.tv_send_result_succ_tip));
		confirmButton.setText(getActivity().getResources().getString(R.string.btn_poi_confirm));
		resultText.setTextColor(getActivity().getResources().getColor(R.color.green));
		confirmButton.setOnClickListener(new SendSuccessClickListener(this));
	}

	final void showSendFailure() {
		resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getActivity().getResources().getString(R.string.tv_send_result_fail));
		resultTip.setText(getActivity().getResources().getString(R.string.tv_send_result_fail_tip));
		confirmButton.setText(getActivity().getResources().getString(R.string.btn_poi_resend));
		resultText.setTextColor(getActivity().getResources().getColor(R.color.black));
		confirmButton.setOnClickListener(new RetryClickListener3(this));
	}

	/**
	 * Shows the sending dialog and posts the park's lon, lat, address and name. The dialog is
	 * hidden by MSG_UPDATE from the request callback.
	 */
	final void navigateToPark() {
		if (selectedPark != null) {
			MessageHelper.showTipDialog(getHostActivity(), sendingText);
			Map<String, String> params = new HashMap<String, String>();
			params.put("lon", selectedPark.getLongitude());
			params.put("lat", selectedPark.getLatitude());

			params.put("address", selectedPark.getAddress());
			params.put("name", selectedPark.getName());

			getHostActivity().postWithToken("/tbox/navi", navCallback, params);
		}

	}

	public static void setSelectedPark(ParkBean park) {
		selectedPark = park;
	}

	/**
	 * MapHandler hides the sending dialog on this message.
	 */
	final void postUpdateMessage() {
		Message msg = Message.obtain();
		msg.what = MSG_UPDATE;
		handler.sendMessage(msg);
	}

	/**
	 * Created with the no-arg constructor, so it is bound to the looper of the thread that builds
	 * the fragment.
	 */
	final Handler handler = new MapHandler(this);
}
