/*
 * Builds the share screen: a map with the device location and a my-share panel, plus a
 * friend-share list with swipe-to-delete, tap-to-open and load-more paging. The behaviour sits in
 * small package classes built with this view, which read and write its package-private fields such
 * as shareList, adapter, the header and footer rows, loading and the location state. On attach it
 * resumes the map, posts map setup, shows the unread badge and restores the tab chosen by
 * "share_view_flag", requesting the friend list when that tab is open. Detach, onPause and the
 * detail click stop location updates.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.e.storage.PreferenceUtil;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.bean.ShareOfFriendBean;
import com.pelberel.ui.list.ShareOfFriendsAdapter;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.ui.widget.refresh.SwipListView;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.LinkedList;
import java.util.Map;

public class LocationShareView extends HostFrameView implements View.OnClickListener {
	public static final String TAG = LocationShareView.class.getSimpleName();

	TextView tvMyShare, tvFriendShare;

	LinearLayout llMyShare;
	RelativeLayout llFriendShare;
	
	private MapView mapView;
	AMap map;
	/**
	 * Filled by onSaveInstanceState and handed to mapView.onCreate in initView; null on the first
	 * build.
	 */
	private Bundle savedState;

	/**
	 * Set by LocationSourceImpl.activate and cleared by deactivate; LocationListener forwards
	 * fixes to it only while it is set.
	 */
	LocationSource.OnLocationChangedListener locationListener;
	/**
	 * Created lazily in activate, then destroyed and nulled in deactivate.
	 */
	LocationManagerProxy locationManager;
	
	private RelativeLayout rlMyShareDetailLayout;
	TextView tvMyShareName, tvMyShareAddress;
	private TextView txvMessageCount;
	private LoginBean user;

	/**
	 * Latest fix from LocationListener, or the share coordinates restored in initData;
	 * ShareDetailClickListener saves them again.
	 */
	double latitude;
	double longitude;
	
	SwipListView listView;
	ShareOfFriendsAdapter adapter;
	RelativeLayout headerView;
	RelativeLayout footerView;
	/**
	 * Set by ScrollListener.onScroll while the last row is visible, and read and cleared when
	 * scrolling stops to start a load-more.
	 */
	boolean loading;
	
	RelativeLayout rlMyShareLayout;
	RelativeLayout rlFriendShareLayout;

	private TextView titleText;


	boolean initialCheck = true;
	
	/**
	 * Callbacks change its contents in place and then call adapter.notifyDataSetChanged.
	 */
	LinkedList<ShareOfFriendBean> shareList = new LinkedList<ShareOfFriendBean>();
	
	
	/**
	 * The same instance is passed to requestLocationUpdates and removeUpdates, so removal matches
	 * registration.
	 */
	AMapLocationListener amapListener = new LocationListener(this);
	
	private LocationSource locationSource = new LocationSourceImpl(this);
	
	com.android.http.HttpResponseHandler friendShareCallback = new FriendShareHandler(this);
	com.android.http.HttpResponseHandler loadMoreCallback = new LoadMoreHandler(this);

	ResponseHandler dataCallback = new ShareDataCallback(this);
	
	public LocationShareView(Context context) {
		super(context);
		// Order matters: initData and bindListeners use the views and the map that initView looks
		// up.
		initView();
		initData();
		bindListeners();
	}

	
	
	@Override
	public void initView() {
		Logger.error("initView()..");
		inflate(getActivity(), R.layout.view_share, this);
		
		// Inflated without a parent; they are added to and removed from listView as loads start
		// and finish.
		footerView = (RelativeLayout) inflate(getActivity(),
				R.layout.loading_fooder, null);
		headerView = (RelativeLayout) inflate(getActivity(),
				R.layout.loading_header, null);
		
		
		// If initView runs again, the previous map is destroyed before the new one is looked up.
		if (mapView != null) {
			mapView.onDestroy();
		}
		mapView = (MapView) findViewById(R.id.map);
		llMyShare = (LinearLayout) findViewById(R.id.ll_my_share);
		llFriendShare = (RelativeLayout) findViewById(R.id.ll_friend_share);
		rlMyShareLayout = (RelativeLayout) findViewById(R.id.rl_my_share);
		rlFriendShareLayout = (RelativeLayout) findViewById(R.id.rl_friends_share);
		rlMyShareDetailLayout = (RelativeLayout) findViewById(R.id.rl_my_share_detail);
		tvMyShareName = (TextView) findViewById(R.id.tv_my_share_name);
		tvMyShareAddress = (TextView) findViewById(R.id.tv_my_share_address);
		txvMessageCount = (TextView) findViewById(R.id.txv_message_count);
		titleText = (TextView) findViewById(R.id.title_text);
		
		tvMyShare = (TextView) findViewById(R.id.tv_my_share);
		tvFriendShare = (TextView) findViewById(R.id.tv_friend_share);
		listView = (SwipListView) findViewById(R.id.list_view);


		// onCreate runs before getMap, so map is ready when initData moves the camera.
		mapView.onCreate(savedState);
		map = mapView.getMap();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		mapView.onResume();
		
		// The unread count comes from the login bean; a value above 0 shows the badge with that
		// text.
		user = getActivity().getLoginBean();
		if (ListUtil.toInt(user.getFriendShareNum()) > 0) {
			txvMessageCount.setVisibility(View.VISIBLE);
			txvMessageCount.setText(user.getFriendShareNum());
		} else {
			txvMessageCount.setVisibility(View.GONE);
		}
		// Posted so setUpMap2 runs on a later pass of the UI loop, after attach has finished.
		mapView.post(new MapSetupRunnable(this));
		
		Logger.error("onAttachedToWindow()..");

		// This only schedules FlagRunnable, so the tab set up below is in place before a pushed
		// flag clicks the friend-share tab 200 ms later.
		checkPushFlag();
		
		// Default "0" opens the my-share tab; any other value opens the friend tab and fetches its
		// list.
		String flag = PreferenceUtil.getString(getActivity()
				, "local_data"
				, "share_view_flag"
				, "0");
		if ("0".equals(flag)) {
			rlMyShareLayout.setVisibility(View.VISIBLE);
			rlFriendShareLayout.setVisibility(View.GONE);
			llMyShare.setBackgroundResource(R.drawable.imb_share_left_f);
			llFriendShare.setBackgroundResource(R.drawable.imb_share_right);
			tvMyShare.setTextColor(getResources().getColor(R.color.white));
			tvFriendShare.setTextColor(getResources().getColor(R.color.blue));
		} else {
			rlFriendShareLayout.setVisibility(View.VISIBLE);
			rlMyShareLayout.setVisibility(View.GONE);
			llMyShare.setBackgroundResource(R.drawable.imb_share_left);
			llFriendShare.setBackgroundResource(R.drawable.imb_share_right_f);
			tvFriendShare.setTextColor(getResources().getColor(R.color.white));
			tvMyShare.setTextColor(getResources().getColor(R.color.blue));
			
			MessageHelper.showLoading(getActivity());
			getActivity().postRequest("/tbox/friendShare", friendShareCallback);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger.error("onDetachedFromWindow()..");
		stopLocation();
	}
	
	@Override
	protected Parcelable onSaveInstanceState() {
		Logger.error("onSaveInstanceState()..");
		// Pauses and saves the map here. initView calls onCreate with savedState again.
		mapView.onPause();
		savedState = new Bundle();
		mapView.onSaveInstanceState(savedState);
		return super.onSaveInstanceState();
	}

	@Override
	public void initData() {
		titleText.setText("分享");
		
		tvMyShareName.setText("定位中...");
		tvMyShareAddress.setText("正在获取您的位置");
		
		// Restores coordinates saved by ShareDetailClickListener; when either is 0 the camera is
		// left where it is.
		longitude = ListUtil.toDouble(PreferenceUtil.getString(getActivity(), "share_data",
				"share_longitude"));
		latitude = ListUtil.toDouble(PreferenceUtil.getString(getActivity(), "share_data",
				"share_latitude"));
		if (longitude != 0 && latitude != 0) {
			LatLng latLngNull = new LatLng(latitude, longitude);
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngNull,
					CAMERA_LEVEL));
		}
		
		
		adapter = new ShareOfFriendsAdapter(getActivity(), shareList);
		
		
		// The loading header stays until FriendShareHandler or LoadMoreHandler removes it.
		listView.addHeaderView(headerView);
		
		listView.setAdapter(adapter);

	}
	
	@Override
	public void onPause() {
		Logger.error("onPause().....");
		stopLocation();
	}

	@Override
	public void bindListeners() {
		llMyShare.setOnClickListener(new MyShareClickListener(this));
		llFriendShare.setOnClickListener(new FriendShareClickListener(this));
		
		
		
		rlMyShareDetailLayout.setOnClickListener(new ShareDetailClickListener(this));
		listView.setOnDismissCallback(new DismissListener(this));
		

		listView.setOnItemClickListener(new ItemClickListener(this));
		
		listView.setOnScrollListener(new ScrollListener(this));
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default: break;
		}
	}
	
	/**
	 * Run from MapSetupRunnable; setting the location source and then enabling my-location lets
	 * the map start updates through LocationSourceImpl.activate.
	 */
	final void setUpMap2() {
		Logger.error("setUpMap()..");
		
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory. fromResource(R.drawable.map_red_maker));
		myLocationStyle.strokeColor(Color.BLACK);
		myLocationStyle.strokeWidth(1.0f);

		map.setMyLocationStyle(myLocationStyle);
		map.setLocationSource(locationSource);
		map.getUiSettings().setMyLocationButtonEnabled(true);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.setMyLocationEnabled(true);
	}
	
	/**
	 * Deactivating removes updates and destroys the manager; a second call finds locationManager
	 * null and only clears the listener.
	 */
	final void stopLocation() {
		mapView.onPause();
		locationSource.deactivate();
	}

	@Override
	public void onSuccess(Map<String, String> param) {
		String arrayString = param.get("data");
		LinkedList<ShareOfFriendBean> temp = JsonUtils.jsonToObject(
				arrayString, LinkedList.class, ShareOfFriendBean.class);
		if (!ListUtil.isEmpty(temp)) {
			// New [C, D] with current [A, B] gives [C, D, A, B] before duplicates are removed.
			temp.addAll(shareList);
			shareList.clear();
			shareList.addAll(ListUtil.removeDuplicates(temp));
			adapter.notifyDataSetChanged();
		} else {
			MessageHelper.showShortToast(getActivity(), "还没有好友给你分享位置哦");
		}
	}

	/**
	 * Reads the badge text as the count. Above 0 it shows value - 1 and stores it in the saved
	 * login bean, so the next attach shows the same count; at 0 it hides the badge. A badge of "1"
	 * becomes "0" and stays visible until the next call hides it.
	 */
	final void decrementMessageCount() {
		int value = ListUtil.toInt(txvMessageCount.getText().toString());
		if (value > 0) {
			txvMessageCount.setText(Integer.toString(value - 1));
			txvMessageCount.setVisibility(View.VISIBLE);
			
			LoginBean bean = getActivity().getLoginBean();
			bean.setFriendShareNum(Integer.toString(value - 1));
			getActivity().saveLoginBean(bean);
		} else {
			txvMessageCount.setVisibility(View.GONE);
		}
		Logger.error("消息数改变：" + value + "--"
				+ txvMessageCount.getText().toString());

	}
	
	/**
	 * Reads the push flag now but acts on it 200 ms later in FlagRunnable.
	 */
	private void checkPushFlag() {
		String share_flag = PreferenceUtil.getString(getActivity()
				, "local_data", "location_share");
		Logger.error("推送进来? flag = " + share_flag);
		postDelayed(new FlagRunnable(this, share_flag), 200);
	}

	
	/**
	 * True until LocationListener centers the map on the first fix.
	 */
	boolean firstFix = true;
	/**
	 * Zoom used to restore saved coordinates; LocationListener uses the same 14.0F as a literal.
	 */
	private static final int CAMERA_LEVEL = 14;
}
