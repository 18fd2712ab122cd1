package com.pelberel.password.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.pelberel.android.R;
import com.pelberel.bean.FourSBean;
import com.pelberel.bean.FourSInfoBean;
import com.pelberel.bean.LoginBean;
import com.pelberel.bean.TimeBean;
import com.pelberel.ui.dialog.DatePickerDialog;
import com.pelberel.ui.list.FourSAdapter;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.nineoldandroids.animation.ObjectAnimator;
import com.e.log.Logger;

/**
 * Reservation form. It loads the repairer list once from the first location fix, fills the current
 * repairer from the login data, and posts panel heights after layout.
 */
public class MaintainReserveFragment extends BaseFragment implements AMapLocationListener {

	/**
	 * Other screens also pass this as the tag when they open this fragment through startFragment.
	 */
	public static final String TAG = MaintainReserveFragment.class
			.getSimpleName();

	private ImageButton backButton;

	String repairerCode;// 当前4S店的服务商code

	String reserveId;// 预约ID

	/**
	 * 预约类型
	 */
	String reserveType = "01";

	FourSAdapter fourSAdapter;

	TimeSlotAdapter timeAdapter;

	/**
	 * hideTranslatedViews only animates panels whose flag is true, so each flag must match its
	 * panel's real state.
	 */
	boolean projectPlatformVisible;
	boolean fourSPlatformVisible;
	boolean otherFourSVisible;
	boolean timeListVisible;

	DatePickerDialog serviceAdapter;

	private Button submitButton;

	TextView projectText;

	TextView dateText;

	TextView timeText;

	TextView fourSText;

	private TextView otherFourSText;

	private LinearLayout carRepairLayout;

	private LinearLayout fourSAllInfoLayout;
	private LinearLayout fourSInfoLayout;
	private LinearLayout firstMaintainLayout;
	private LinearLayout curFourSLayout;

	private ListView timeList;
	
	private ListView otherFourSList;
	
	TextView fourSNameText;
	
	private TextView addressText;

	private RelativeLayout otherFourSRelative;

	private LinearLayout againMaintainLayout;
	
	LinearLayout otherFourSPlatformLayout;

	/** 项目选择列表 */
	LinearLayout projectPlatformLayout;

	LinearLayout fourSPlatformLayout;
	
	LinearLayout timeListPlatformLayout;
	
	LinearLayout dividerLayout;

	private LocationManagerProxy locationManager = null;

	/**
	 * Passed to fourSAdapter. onResult refills this same instance rather than assigning a new
	 * list.
	 */
	private List<FourSBean> fourSList = new ArrayList<FourSBean>();

	/**
	 * TimeSlotAdapter reads this list directly, so replace its contents rather than the reference.
	 */
	List<TimeBean> timeBeans = new ArrayList<TimeBean>();

	List<FourSInfoBean> fourSInfoList = new ArrayList<FourSInfoBean>();
	

	/**
	 * Kept as strings because they are posted as request parameters. They stay null until the
	 * first non-null fix.
	 */
	private String latitude;

	private String longitude;

	private com.android.http.HttpResponseHandler repairerListCallback = new ChildResponseCallback(this);

	com.android.http.HttpResponseHandler reservationListCallback = new ReservationInfoCallback(this);

	com.android.http.HttpResponseHandler submitCallback = new ReservationSubmitCallback(this);

	ResponseHandler fourSCallback 	  = new ReservationResultListener(this);

	com.android.http.HttpResponseHandler repairHandler = new QueryCallback(this);

	ResponseHandler timeSlotCallback = new ReservationDatesListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_car_maintain_add_reserve,
				container, false);
		return rootView;
	}

	@Override
	public void initViews() {

		projectPlatformLayout = (LinearLayout) findView(R.id.ll_project_platform);

		firstMaintainLayout = (LinearLayout) findView(R.id.ll_first_maintenace);

		againMaintainLayout = (LinearLayout) findView(R.id.ll_again_maintenace);

		carRepairLayout = (LinearLayout) findView(R.id.ll_car_repair);

		curFourSLayout = (LinearLayout) findView(R.id.ll_cur_4s);

		fourSPlatformLayout = (LinearLayout) findView(R.id.ll_4s_platform);

		otherFourSPlatformLayout = (LinearLayout) findView(R.id.ll_other_4s_platform);
		
		timeListPlatformLayout = (LinearLayout) findView(R.id.ll_time_list_platform);

		fourSAllInfoLayout = (LinearLayout) findView(R.id.ll_4s_all_info);

		fourSInfoLayout = (LinearLayout) findView(R.id.ll_4s_info);

		otherFourSRelative = (RelativeLayout) findView(R.id.rl_other_4s);

		otherFourSList = (ListView) findView(R.id.lv_other_4s);
		
		timeList = (ListView) findView(R.id.lv_time);

		fourSNameText = (TextView) findView(R.id.tv_4s_name);
		
		addressText = (TextView) findView(R.id.tv_address);

		dateText = (TextView) findView(R.id.tv_date);

		timeText = (TextView) findView(R.id.tv_time);

		projectText = (TextView) findView(R.id.tv_project);

		fourSText = (TextView) findView(R.id.tv_4s);

		otherFourSText = (TextView) findView(R.id.tv_other_4s);
		
		dividerLayout = (LinearLayout) findView(R.id.ll_div);

		submitButton = (Button) findView(R.id.sbmt_btn);
		
		backButton = (ImageButton) findView(R.id.ib_back);

		fourSAdapter = new FourSAdapter(getHostActivity(), fourSList);

		otherFourSList.setAdapter(fourSAdapter);
		
		timeAdapter = new TimeSlotAdapter(getHostActivity());
		
		timeList.setAdapter(timeAdapter);
		
		postLayoutAnimations();

	}

	@Override
	public void initData() {

		// Openers put "reserveId" in the arguments bundle. Without a bundle, getArguments()
		// returns null and this line throws.
		reserveId = getArguments().getString("reserveId");

		LoginBean lb = getHostActivity().getLoginBean();

		// onActivityCreated posts this code to the reservation list service.
		repairerCode = lb.getRepairerCode();

		String repairer = lb.getRepairer();

		fourSText.setText(repairer);

		// With no repairer on record, a placeholder is shown, the address is hidden and the info
		// row gets no click listener. fourSText has already been given the null or empty value.
		if (repairer == null || "".equals(repairer)) {
			fourSNameText.setText("工作人员尚未录入购车4S店信息，你可以选择其他门店");
			fourSNameText.setTextColor(getResources().getColor(
					R.color.dark_gray));
			fourSNameText.setTextSize(14);
			addressText.setVisibility(View.GONE);

			fourSInfoLayout.setClickable(false);
			fourSInfoLayout.setOnClickListener(null);
			fourSNameText.setClickable(false);
		} else {
			curFourSLayout.setVisibility(View.VISIBLE);
			addressText.setVisibility(View.VISIBLE);
			fourSNameText.setText(repairer);
			addressText.setText(lb.getRepairerAddress());
			fourSInfoLayout.setOnClickListener(new ClosePanelClickListener(this));
		}

		// One-shot location: GPS is enabled and updates come via "lbs" every 2000 ms or 10 m. They
		// stop when onLocationChanged(AMapLocation) receives a non-null fix.
		locationManager = LocationManagerProxy.getInstance(getHostActivity());

		locationManager.setGpsEnable(true);
		locationManager.requestLocationUpdates(
				"lbs", 2000, 10, this);
		
	}

	

	@Override
	public void initListeners() {

		/** 选取预约日期 */
		dateText.setOnClickListener(new DateClickListener(this));

		timeText.setOnClickListener(new TimeClickListener(this));

		projectText.setOnClickListener(new SlideInClickListener(this));

		fourSText.setOnClickListener(new ShowPanelClickListener2(this));

		firstMaintainLayout.setOnClickListener(new ResetClickListener(this));

		againMaintainLayout.setOnClickListener(new MaintenanceClickListener2(this));

		carRepairLayout.setOnClickListener(new CarRepairClickListener(this));
		
		backButton.setOnClickListener(new ToggleResultPanelListener(this));
		
		otherFourSList.setOnItemClickListener(new RepairerItemClickListener(this));
		
		timeList.setOnItemClickListener(new TimeItemClickListener(this));
		
		submitButton.setOnClickListener(new ReservationClickListener(this));
		
		dividerLayout.setOnClickListener(new ClickForwarder(this));

	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		Logger.error("onActivityCreated()");
		setTitle("预约信息");
		initTitleBar();

		// the data posted to reservation service

		Map<String, String> params = new HashMap<String, String>();
		params.put("code", repairerCode);
		getHostActivity().postWithToken("/tbox/repairerReservationList",
				reservationListCallback, params);

	}

	@Override
	public void onSuccess(Map<String, String> data) {

		String repairersString = data.get("data");

		@SuppressWarnings("unchecked")
		List<FourSBean> objects = JsonUtils.jsonToObject(repairersString,
				ArrayList.class, FourSBean.class);

		// When the parse yields no repairers, the previous fourSList is kept and the other-shop
		// row is made unclickable with gray text.
		if (!ListUtil.isEmpty(objects)) {
			fourSList.clear();
			fourSList.addAll(objects);
			otherFourSRelative.setClickable(true);
			otherFourSText.setTextColor(getResources().getColor(R.color.black));
			otherFourSRelative.setOnClickListener(new OpenPanelClickListener(this));
		} else {
			try {
				otherFourSRelative.setClickable(false);
				otherFourSRelative.setOnClickListener(null);
				otherFourSText.setTextColor(getResources().getColor(
						R.color.gray));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Required by the listener interface. All fixes are handled in
	 * onLocationChanged(AMapLocation), so these stay empty.
	 */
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

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Null fixes are ignored and updates continue. String.valueOf on the boxed Double gives
		// its decimal form, e.g. 31.2304 becomes "31.2304".
		if (location != null) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			latitude = String.valueOf(geoLat);
			longitude = String.valueOf(geoLng);

			Map<String, String> params = new HashMap<String, String>();
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			getHostActivity().postWithToken("/tbox/repairerList",
					repairerListCallback, params);
			// 只定位一次,这里记得移除监听，否则会循环不断的定位
			this.stopLocationUpdates();
		}
	}
	
	@Override
	public void onDestroy() {
		stopLocationUpdates();
		super.onDestroy();
	}

	/**
	 * 停止定位并销毁定位管理器
	 */
	private void stopLocationUpdates() {
		// locationManager is nulled afterwards, so a second call does nothing.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		locationManager = null;
	}

	/**
	 * Each open panel gets translationY values from 0 to its own height, with 325L. The divider is
	 * faded and hidden once per open panel. The flags are left unchanged here.
	 */
	final void hideTranslatedViews() {

		if (fourSPlatformVisible) {
			ObjectAnimator.ofFloat(fourSPlatformLayout, "translationY",
					new float[] { 0, fourSPlatformLayout.getHeight() })
					.setDuration(325L).start();
			dividerLayout.startAnimation(AnimationUtils.loadAnimation(
					getHostActivity(), android.R.anim.fade_out));
			dividerLayout.setVisibility(View.GONE);
		}

		if (otherFourSVisible) {
			ObjectAnimator
					.ofFloat(otherFourSPlatformLayout, "translationY",
							new float[] { 0,
									otherFourSPlatformLayout.getHeight() })
					.setDuration(325L).start();
			dividerLayout.startAnimation(AnimationUtils.loadAnimation(
					getHostActivity(), android.R.anim.fade_out));
			dividerLayout.setVisibility(View.GONE);
		}

		if (projectPlatformVisible) {
			ObjectAnimator.ofFloat(projectPlatformLayout, "translationY",
					new float[] { 0, projectPlatformLayout.getHeight() })
					.setDuration(325L).start();
			dividerLayout.startAnimation(AnimationUtils.loadAnimation(
					getHostActivity(), android.R.anim.fade_out));
			dividerLayout.setVisibility(View.GONE);
		}

		if (timeListVisible) {
			ObjectAnimator.ofFloat(timeListPlatformLayout, "translationY",
					new float[] { 0, timeListPlatformLayout.getHeight() })
					.setDuration(325L).start();
			dividerLayout.startAnimation(AnimationUtils.loadAnimation(
					getHostActivity(), android.R.anim.fade_out));
			dividerLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 各面板完成布局后执行对应的任务
	 */
	private void postLayoutAnimations() {

		// post() defers each runnable until after layout, when getHeight() no longer returns 0.
		fourSPlatformLayout.post(new FirstPanelHeightRunnable(this));

		otherFourSPlatformLayout.post(new SecondPanelHeightRunnable(this));

		projectPlatformLayout.post(new ThirdPanelHeightRunnable(this));
		
		timeListPlatformLayout.post(new FourthPanelHeightRunnable(this));

	}

	/**
	 * Rows show TimeBean.getTime(), and the item id is the position.
	 */
	class TimeSlotAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public TimeSlotAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TimeSlotHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_time_list_item, null);
				holder = new TimeSlotHolder();
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
				convertView.setTag(holder);
			} else {
				holder = (TimeSlotHolder) convertView.getTag();
			}
			
			// position must be below timeBeans.size(), so change the list only together with a
			// data-set notification.
			TimeBean item = timeBeans.get(position);
			// Exposes the row's TimeBean through getTag(R.id.tv_time). This keyed tag does not
			// replace the holder stored by setTag(Object).
			convertView.setTag(R.id.tv_time, item);
			// set data to the view
			holder.timeText.setText(item.getTime());

			return convertView;
		}

		@Override
		public int getCount() {
			return timeBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return timeBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	/**
	 * Caches the row's TextView so recycled rows skip findViewById.
	 */
	class TimeSlotHolder {
		TextView timeText = null;
	}

}
