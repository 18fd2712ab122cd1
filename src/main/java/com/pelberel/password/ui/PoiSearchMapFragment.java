/*
 * Shows a saved list of POIs as numbered map markers and as a swipeable pager of PoiFragment
 * pages, and sends the selected POI to the server as a navigation target. initData reads the list
 * and the current index from preferences. A one-shot location fix, page swipes and marker taps all
 * set currentIndex and redraw the markers so the current one is highlighted. When a page calls
 * onCarImageReady, a chain of animations (fly-out, container growth, car zoom) ends in startNavi,
 * which POSTs selectedPoi; the send callbacks then fill the result panel. initData and
 * initListeners use the views and aMap that initViews sets.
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
import com.amap.api.location.LocationProviderProxy;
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
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.PoiSearchBean;
import com.pelberel.customView.ArowImageView;
import com.pelberel.customView.CarImageCallback;
import com.pelberel.customView.PoiFragment;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class PoiSearchMapFragment extends BaseFragment implements View.OnClickListener, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnMapLoadedListener,
		AMap.OnMarkerClickListener, LocationSource, CarImageCallback {
	public static final String TAG = PoiSearchMapFragment.class.getSimpleName();
	private Button btnConfirm;
	/**
	 * Kept from onCreateView so that initViews can pass it to mapView.onCreate.
	 */
	private Bundle savedState;
	private MapView mapView;
	private AMap aMap;
	/**
	 * Rebuilt by refreshMarkers on every call. The camera is only fitted to these bounds
	 * while latLngs holds at least one point.
	 */
	private LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
	/**
	 * Coordinates of poiList in list order, refilled by refreshMarkers; both camera fits run only
	 * while this list is non-empty.
	 */
	private List<LatLng> latLngs = new ArrayList<LatLng>();
	/**
	 * The map's callback, received in activate. It is null after deactivate, and while it is null
	 * fixes are neither forwarded nor redrawn.
	 */
	private OnLocationChangedListener locationListener;
	/**
	 * Non-null only while location updates are requested; it is released after the first fix or in
	 * deactivate.
	 */
	private LocationManagerProxy locationManager;
	/**
	 * Maps a POI name to its index string, for marker taps. If two POIs share a name, the later
	 * index wins, so tapping either marker selects the later POI.
	 */
	private HashMap<String, String> titleToIndex = new HashMap<String, String>();
	/**
	 * Static, so one value is shared by every instance; it is set through setSelectedPoi and read
	 * by startNavi.
	 */
	static PoiSearchBean selectedPoi;
	private static final int MSG_DISMISS = 1;
	ImageView viewHolder;
	RelativeLayout carImgContainer;

	ViewPager viewPager;
	List<PoiSearchBean> poiList = new ArrayList<PoiSearchBean>();
	/**
	 * Zero-based index into poiList, pages and markers; the labels shown to the user are
	 * currentIndex + 1.
	 */
	private int currentIndex = 0;
	private List<PoiFragment> pages = new ArrayList<PoiFragment>();
	RelativeLayout poiSearchLayout;
	RelativeLayout sendResultLayout;
	ImageView carImage;
	ImageView arrowImage;
	private ImageView resultImage;
	private ImageView resultIconImage;
	private TextView resultText;
	private TextView tvResultTip;
	TextView tvUpTip;

	SoundPool soundPool;
	int soundId;
	private String sendingText = "发送中...";
	/**
	 * Makes the bounds fit in onLocationChanged happen only once.
	 */
	private boolean firstLocate = true;

	ProgressBar progressBar;
	/**
	 * SendRequestCallback passes this to handleResponse; its callbacks choose showSendSuccess or
	 * showSendFailure.
	 */
	ResponseHandler resultListener = new SendResultListener3(this);
	private com.android.http.HttpResponseHandler naviCallback = new SendRequestCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.savedState = savedInstanceState;
		rootView = inflater.inflate(R.layout.fragment_poi_search_map, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		// If initViews runs again, the previous MapView is destroyed before its reference is
		// replaced.
		if (mapView != null) {
			mapView.onDestroy();
		}
		mapView = (MapView) findView(R.id.map);

		viewPager = (ViewPager) findView(R.id.viewPager);

		poiSearchLayout = (RelativeLayout) findView(R.id.rl_poi_search);
		sendResultLayout = (RelativeLayout) findView(R.id.rl_send_result);
		resultImage = (ImageView) findView(R.id.iv_result);
		resultIconImage = (ImageView) findView(R.id.iv_result_icon);
		resultText = (TextView) findView(R.id.tv_result);
		tvResultTip = (TextView) findView(R.id.tv_result_tip);

		tvUpTip = (TextView) findView(R.id.tv_up_tip);

		btnConfirm = (Button) findView(R.id.btn_poi_conform);

		viewHolder = (ImageView) findView(R.id.viewHoder);

		carImgContainer = (RelativeLayout) findView(R.id.carImgCon);

		carImage = (ImageView) findView(R.id.ivCar);
		arrowImage = (ArowImageView) findView(R.id.ivArrow);

		progressBar = (ProgressBar) findView(R.id.progressBar);
		// Starts the MapView lifecycle; onResume, onPause, onSaveInstanceState and onDestroy below
		// forward the rest of it.
		mapView.onCreate(savedState);
		// 获取地图对象
		aMap = mapView.getMap();

		// setupMyLocation runs later on the UI thread, after this method returns.
		mapView.post(new SetupMapRunnable(this));
	}

	@Override
	public void initData() {
		String poiListStr = PreferenceUtil.getString(getHostActivity(), "local_data", "poi_search_list");
		// The stored index defaults to "0", and onDestroy writes "0" back, so a load after this
		// fragment is destroyed starts at the first POI.
		currentIndex = Integer.parseInt(PreferenceUtil.getString(getHostActivity(), "local_data", "poi_search_index",
				"0"));

		List<PoiSearchBean> list = null;

		// If parsing throws, the exception is swallowed and list stays null, so poiList and the
		// pager end up empty.
		try {
			list = JsonUtils.jsonToObject(poiListStr, ArrayList.class, PoiSearchBean.class);
		} catch (Exception e) {

		}
		poiList.clear();
		if (!ListUtil.isEmpty(list)) {
			poiList.addAll(list);
		}

		pages.clear();
		for (int i = 0; i < poiList.size(); i++) {
			// Page titles are 1-based, matching the numbers drawn on the markers.
			PoiFragment fragment = new PoiFragment(String.valueOf(i + 1), poiList.get(i));
			pages.add(fragment);
		}
		// currentIndex is not applied to the pager here; onLocationChanged selects that page once
		// a fix arrives.
		viewPager.setAdapter(new PoiPagerAdapter(getChildFragmentManager()));
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}

	@Override
	public void initListeners() {
		// 设置地图加载成功回调函数
		aMap.setOnMapLoadedListener(this);
		// 设置地图的标记点击事件监听函数
		aMap.setOnMarkerClickListener(this);
		// 自定义标记信息窗口
		aMap.setInfoWindowAdapter(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("");
		initTitleBar();
		setRightButton(R.drawable.imb_travel_list_selecter, this);

		// Allows up to 10 simultaneous streams on the system audio stream.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		// SendAnimatorListener2 plays the sound with this id when the send animation starts.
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
		this.soundPool.unload(soundId);
		this.soundPool.release();
		PreferenceUtil.saveValue(getHostActivity(), "local_data", "poi_search_index", "0");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's right button, registered in onActivityCreated, opens PoiSearchFragment.
		case R.id.right_btn:
			getHostActivity().showFragment(PoiSearchFragment.class, PoiSearchFragment.TAG, 1, true);
			break;
		}
	}

	/**
	 * Redraws every marker from scratch. Each POI gets a numbered marker, its name is indexed for
	 * taps, and its point goes into latLngs and a fresh bounds builder; the camera is then centred
	 * on the current POI. Example: three POIs with currentIndex 1 give plain markers "1" and "3"
	 * and a highlighted "2". A null list leaves the map untouched. If currentIndex is outside the
	 * list, no marker is highlighted and the camera does not move.
	 */
	private void refreshMarkers(List<PoiSearchBean> poiList) {
		if (poiList != null) {
			aMap.clear();
			latLngs.clear();
			// A new builder is needed because include only widens the bounds; reusing the old one
			// would keep points from earlier calls.
			boundsBuilder = new LatLngBounds.Builder();
			LatLng targetLatLng = null;
			String targetPoiName = null;
			for (int i = 0; i < poiList.size(); i++) {
				PoiSearchBean item = poiList.get(i);
				// A non-numeric latitude or longitude makes parseDouble throw out of this method.
				LatLng latLng = new LatLng(Double.parseDouble(item.getLatitude()), Double.parseDouble(item.getLongitude()));
				titleToIndex.put(item.getName(), String.valueOf(i));
				latLngs.add(latLng);
				// 把所有点都include进去（LatLng类型）
				boundsBuilder.include(latLng);
				String title = item.getName();
				if (i != currentIndex) {
					aMap.addMarker(new MarkerOptions().position(latLng).title(title)
							.icon(BitmapDescriptorFactory.fromView(createMarkerView(String.valueOf(i + 1)))).draggable(true));
				} else {
					// the current POI is drawn last with the highlighted marker
					targetLatLng = latLng;
					targetPoiName = title;
				}
			}
			if (targetLatLng != null) {
			aMap.moveCamera(CameraUpdateFactory.changeLatLng(targetLatLng));
			aMap.addMarker(new MarkerOptions().position(targetLatLng).title(targetPoiName)
					.icon(BitmapDescriptorFactory.fromView(createCurrentMarkerView(String.valueOf(currentIndex + 1)))).draggable(true));
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// A marker whose title is not a key of titleToIndex, such as my location, keeps the
		// default handling.
		String indexStr = titleToIndex.get(marker.getTitle());
		if (indexStr == null) return false;
		currentIndex = Integer.parseInt(indexStr);

		// Moving the pager can also fire onPageSelected, which sets the same index and redraws the
		// markers.
		viewPager.setCurrentItem(currentIndex);
		refreshMarkers(poiList);
		return false;
	}

	@Override
	public void onMapLoaded() {
		// Fits all POIs with a padding of 16. With no POIs the camera is left as it is.
		if (latLngs.size() > 0) {
			// 移动地图，所有marker自适应显示
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 16));
		}
	}

	/**
	 * Inflates the highlighted marker layout and writes the 1-based label into it. Any exception,
	 * such as getActivity() returning null, is printed, and the method returns whatever was
	 * inflated, which may be null.
	 */
	public View createCurrentMarkerView(String jobNumber) {
		View infoWindow = null;
		try {
			infoWindow = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_curr_view, null);
			TextView txvName = (TextView) infoWindow.findViewById(R.id.txv_name);
			txvName.setText(jobNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return infoWindow;
	}

	/**
	 * Same as createCurrentMarkerView, but with the plain marker layout.
	 */
	public View createMarkerView(String jobNumber) {
		View infoWindow = null;
		try {
			infoWindow = getActivity().getLayoutInflater().inflate(R.layout.custom_travel_marker_view, null);

			TextView txvName = (TextView) infoWindow.findViewById(R.id.txv_name);
			txvName.setText(jobNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return infoWindow;
	}

	/**
	 * Measures with UNSPECIFIED so the view takes its preferred size, lays it out at the origin,
	 * and returns the drawing cache built from that layout.
	 */
	public static Bitmap viewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}

	/**
	 * When both adapter methods return null, the map draws its default info window.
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
	 * Styles the my-location icon and makes this fragment the map's location source. Enabling the
	 * layer then leads the map to call activate, which starts location updates.
	 */
	final void setupMyLocation() {
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
		myLocationStyle.strokeColor(Color.BLACK);
		myLocationStyle.strokeWidth(1.0f);

		aMap.setMyLocationStyle(myLocationStyle);

		aMap.setLocationSource(this);

		aMap.getUiSettings().setMyLocationButtonEnabled(true);

		aMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏缩放按钮
		// 显示定位层并可触发定位
		aMap.setMyLocationEnabled(true);
	}

	/**
	 * Handles a fix from LocationManagerProxy. The fix is forwarded to the map, the markers are
	 * redrawn and the pager moves to currentIndex. The first fix while POIs exist also fits them
	 * with a padding of 14. Updates are then removed and the proxy is destroyed, so only one fix
	 * is handled until activate runs again.
	 */
	@Override
	public void onLocationChanged(AMapLocation aLocation) {
		if (locationListener != null && aLocation != null) {
			locationListener.onLocationChanged(aLocation);
			refreshMarkers(poiList);
			viewPager.setCurrentItem(currentIndex);
		}
		if (firstLocate && latLngs.size() > 0) {
			firstLocate = false;
			aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 14));
		}

		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
			locationManager = null;
		}
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		// The null check stops a repeated activate from creating a second proxy; a repeated call
		// only replaces the listener.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(getHostActivity());
			// Uses network positioning with a minimum interval of 5000 ms and a minimum distance
			// of 10 m.
			locationManager.requestLocationUpdates(LocationProviderProxy.AMapNetwork, 5000, 10, this);
		}
	}

	/**
	 * Called by the map when the location layer stops; it stops updates and drops both references.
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

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Starts the send sequence: it hides the tip, the pager and the arrow, shows the card bitmap
	 * in viewHolder, and flies it to the container's centre.
	 */
	@Override
	public void onCarImageReady(Bitmap carImageBitmap) {
		this.tvUpTip.setVisibility(View.INVISIBLE);
		this.viewPager.setVisibility(View.INVISIBLE);
		this.arrowImage.setVisibility(View.INVISIBLE);
		viewHolder.setImageBitmap(carImageBitmap);
		viewHolder.setVisibility(View.VISIBLE);

		// Vertical distance between the centres of carImgContainer and viewPager. Example: a
		// container at y 0 with height 200 (centre 100) and a pager at y 500 with height 400
		// (centre 700) give -600, an upward move. getHeight() / 2 is integer division.
		float y = carImgContainer.getY() + carImgContainer.getHeight() / 2 - (viewPager.getY() + viewPager.getHeight() / 2);
		AnimatorSet show = new AnimatorSet();
		// Over 1000 ms the image turns 180 degrees, fades to 10% opacity and shrinks to 5%.
		show.play(ObjectAnimator.ofFloat(viewHolder, "translationY", 0, y)).with(ObjectAnimator.ofFloat(viewHolder, "rotation", 0, 180))
				.with(ObjectAnimator.ofFloat(viewHolder, "alpha", 1, 0.10f)).with(ObjectAnimator.ofFloat(viewHolder, "scaleX", 1, 0.05f))
				.with(ObjectAnimator.ofFloat(viewHolder, "scaleY", 1, 0.05f));
		show.setDuration(1000);

		show.addListener(new SendAnimatorListener2(this));
		show.start();
	}

	@Override
	public void showArrow() {
		this.arrowImage.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideArrow() {
		this.arrowImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Animates carImgContainer from its current height to the given height over 500 ms.
	 * HeightUpdateListener6 writes each frame into the same params object, and CarAnimatorListener
	 * zooms the car at the start and calls startNavi at the end.
	 */
	final void animateCardHeight(int height) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) carImgContainer.getLayoutParams();

		ValueAnimator animator = ValueAnimator.ofInt(carImgContainer.getHeight(), height);
		animator.setDuration(500);
		animator.addUpdateListener(new HeightUpdateListener6(this, params));
		animator.addListener(new CarAnimatorListener(this, height));
		animator.start();
	}

	final void showSendSuccess() {
		this.resultImage.setImageResource(R.drawable.imv_send_success_icon);
		this.resultIconImage.setImageResource(R.drawable.imv_send_success_icon_2);
		this.resultText.setText(this.getString(R.string.tv_send_result_succ));
		this.tvResultTip.setText(this.getString(R.string.tv_send_result_succ_tip));
		this.btnConfirm.setText(this.getString(R.string.btn_poi_confirm));
		resultText.setTextColor(this.getResources().getColor(R.color.green));
		// After a success the button continues to MainFragment; showSendFailure rebinds it to
		// resend.
		this.btnConfirm.setOnClickListener(new ConfirmClickListener3(this));
	}

	final void showSendFailure() {
		this.resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		this.resultIconImage.setImageResource(R.drawable.imv_send_failture_icon_2);
		this.resultText.setText(this.getString(R.string.tv_send_result_fail));
		this.tvResultTip.setText(this.getString(R.string.tv_send_result_fail_tip));
		this.btnConfirm.setText(this.getString(R.string.btn_poi_resend));
		resultText.setTextColor(this.getResources().getColor(R.color.black));
		// The button now resends: NavigateClickListener calls startNavi again with the same
		// selectedPoi.
		this.btnConfirm.setOnClickListener(new NavigateClickListener(this));
	}

	final void startNavi() {
		// With no selectedPoi, no dialog is shown and nothing is sent.
		if (selectedPoi != null) {
			// The dialog stays up until SendRequestCallback posts the dismiss message.
			MessageHelper.showTipDialog(getHostActivity(), sendingText);
			Map<String, String> postData = new HashMap<String, String>();
			postData.put("lon", selectedPoi.getLongitude());
			postData.put("lat", selectedPoi.getLatitude());
			postData.put("address", selectedPoi.getAddress());
			postData.put("name", selectedPoi.getName());
			getHostActivity().postWithToken("/tbox/navi", naviCallback, postData);
		}
	}

	public static void setSelectedPoi(PoiSearchBean selectedPoi) {
		PoiSearchMapFragment.selectedPoi = selectedPoi;
	}

	/**
	 * Serves the prebuilt pages by position. getItem returns the same PoiFragment instance for a
	 * position each time and sets this fragment as its callback, so pages can call
	 * onCarImageReady, showArrow and hideArrow.
	 */
	class PoiPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

		public PoiPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			PoiFragment fragment = pages.get(position);
			fragment.setCallback(PoiSearchMapFragment.this);
			return fragment;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

	}

	/**
	 * Routes the dialog hide through messageHandler, so hideTipDialog runs on that handler's
	 * looper whichever thread calls this.
	 */
	final void postDismissMessage() {
		Message msg = Message.obtain();
		msg.what = MSG_DISMISS;
		messageHandler.sendMessage(msg);
	}

	final Handler messageHandler = new DismissDialogHandler(this);

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// A swipe makes the newly shown POI current and redraws the markers to highlight it.
			currentIndex = position;
			refreshMarkers(poiList);
		}

	}
	
}
