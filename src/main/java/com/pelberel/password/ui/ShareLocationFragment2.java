/*
 * Shows one friend's shared location. The ShareOfFriendBean passed in the arguments is drawn as a
 * custom marker on an AMap 2D map, and its name, sender, address, description and image fill a
 * sliding drawer. initData reads the share and views that initViews sets up, so it must run after
 * initViews. initListeners wires the guide button and the drawer's arrow icon, and both the button
 * and the drawer's item listener open map navigation through the host activity. Resume, pause,
 * save-state and destroy are forwarded to the MapView, as the map SDK requires.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.ShareOfFriendBean;
import com.pelberel.ui.widget.WrapSlidingDrawer;
import com.pelberel.util.ListUtil;

import java.util.Map;

public class ShareLocationFragment2 extends BaseFragment {
	/**
	 * Also the argument key under which the caller stores the ShareOfFriendBean that initViews
	 * reads.
	 */
	public static final String TAG = ShareLocationFragment2.class
			.getSimpleName();
	private MapView mapView;
	/**
	 * Kept from onCreateView so that initViews, which runs later, can hand it to MapView.onCreate.
	 */
	private Bundle savedInstanceState;

	AMap aMap;
	private TextView nameView;
	private TextView fromView;
	private TextView addressView;
	private TextView contentView;
	private ImageView imageView;
	private LatLng location;
	/**
	 * Package-visible so GuideItemSelectListener can compare the selected id with this button's
	 * id.
	 */
	Button guideButton;
	ImageView flagView;
	private WrapSlidingDrawer drawer;
	private UiSettings uiSettings;
	/**
	 * Read by GuideItemSelectListener as well as by this fragment.
	 */
	ShareOfFriendBean share;
	WrapSlidingDrawer.ItemSelectListener drawerListener = new GuideItemSelectListener(
			this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
		rootView = inflater.inflate(R.layout.fragment_share_of_friends_location, container,
				false);
		return rootView;
	}

	@Override
	public void initViews() {
		share = (ShareOfFriendBean) getArguments().getSerializable(TAG);
		// If initViews runs again while a MapView from an earlier pass is held, that map is
		// destroyed before the new one is looked up and created.
		if (mapView != null) {
			mapView.onDestroy();
		}
		mapView = (MapView) findView(R.id.map);
		// The MapView has to receive onCreate before getMap is used; it gets the state saved in
		// onCreateView.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		uiSettings = aMap.getUiSettings();
		uiSettings.setZoomControlsEnabled(false);
		drawer = (WrapSlidingDrawer) findView(R.id.slide_id);
		nameView = (TextView) findView(R.id.txv_share_name);
		fromView = (TextView) findView(R.id.txv_locaion_from);
		addressView = (TextView) findView(R.id.txv_share_addr);
		contentView = (TextView) findView(R.id.txv_share_content);
		imageView = (ImageView) findView(R.id.imv_share);
		guideButton = (Button) findView(R.id.btn_guide);
		flagView = (ImageView) findView(R.id.imb_flag);
	}

	@Override
	public void initData() {
		location = new LatLng(ListUtil.toDouble(share.getLatitude()),
				ListUtil.toDouble(share.getLongitude()));
		Logger.error("loc: " + location.latitude + " " + location.longitude);
		// The map work is posted to run later on the UI thread, after this initialization pass
		// returns. aMap.clear drops earlier markers so that a repeated initData shows only one
		// marker. The camera is centred on the share at zoom level 16.
		mapView.post(new Runnable() {

			@Override
			public void run() {
				aMap.clear();
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ListUtil.toDouble(share.getLatitude()),
						ListUtil.toDouble(share.getLongitude())), 16));
				// The marker icon is a bitmap rendered by BitmapDescriptorFactory.fromView from
				// the view that createMarkerView inflates.
				aMap.addMarker(new MarkerOptions()
						.position(
								new LatLng(ListUtil.toDouble(share
										.getLatitude()),
										ListUtil.toDouble(share
												.getLongitude())))
						.icon(BitmapDescriptorFactory.fromView(createMarkerView(share))));
			}
			
		});
		
		nameView.setText(share.getName());
		fromView.setText("来自" + share.getUserNickname() + "的分享");
		addressView.setText(share.getAddress());
		String description = share.getDescription();
		// A blank or whitespace-only description, for example "  " which trims to "", makes the
		// text INVISIBLE. It keeps its layout space rather than being set to GONE.
		if (description != null && !"".equals(description.trim())) {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(share.getDescription());
		} else {
			contentView.setVisibility(View.INVISIBLE);
		}
		// The rounding flag is shared with createMarkerView, which sets it to false, so each image
		// load sets the flag it needs just before calling loadImage.
		getHostActivity().getAnalytics().setRounded(true);
		getHostActivity().getAnalytics().loadImage(share.getImg(), imageView);
		// Only the guide button's id is registered with the drawer, which is the id
		// GuideItemSelectListener checks.
		drawer.setItemIds(new int[] { R.id.btn_guide });
		drawer.setSelectedIndex(R.id.handler);
		drawer.setItemListener(drawerListener);
	}

	@Override
	public void initListeners() {
		guideButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getHostActivity().openMapNavigation("0",
						"0",share.getLatitude(), share.getLongitude(),share.getName());
			}

		});
		// The arrow icon points up while the drawer is closed and down while it is open. The
		// drawing cache is dropped before each swap.
		drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

			@Override
			public void onDrawerClosed() {
				flagView.destroyDrawingCache();
				flagView.setImageResource(R.drawable.imv_travle_map_up);
			}
		});
		drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

			@Override
			public void onDrawerOpened() {
				flagView.destroyDrawingCache();
				flagView.setImageResource(R.drawable.imv_travle_map_down);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title is set before initTitleBar so the bar shows it.
		setTitle("好友的当前位置");
		initTitleBar();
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
		// The MapView is destroyed in onDestroy, not onDestroyView, matching initViews' own
		// destroy-before-recreate step.
		mapView.onDestroy();
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		// A successful ResponseHandler callback replaces this screen with MainFragment through the
		// host activity.
		getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
	}

	/**
	 * 生成地图上显示分享者头像、昵称、电话和时间的标记视图
	 * 
	 * @param share
	 *            好友的分享
	 * @return 标记视图
	 */
	private View createMarkerView(ShareOfFriendBean share) {

		// The view is inflated without a parent because it only serves as the source for the
		// marker bitmap.
		View view = LayoutInflater.from(getHostActivity()).inflate(
				R.layout.maker_share_friend, null);
		// Rounding is turned off here before the sharer's avatar is loaded; initData turns it on
		// for the share image.
		getHostActivity().getAnalytics().setRounded(false);
		getHostActivity().getAnalytics().loadImage(share.getUserImg(), (ImageView) view.findViewById(R.id.rimv_head));
		((TextView) view.findViewById(R.id.txv_name)).setText(share.getUserNickname());
		((TextView) view.findViewById(R.id.txv_mobile)).setText(share.getUserPhoneNum());
		((TextView) view.findViewById(R.id.txv_date)).setText(share.getCreateTime());
		return view;
	}
}
