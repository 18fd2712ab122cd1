/*
 * Shows a form for adding a maintenance or repair record: service type, city, date, workshop,
 * mileage or repair item, and cost. Three bottom panels (service type, own 4S shop, other 4S
 * shops) slide up over a dimming mask and slide down again once a choice is made. Listener classes
 * in this package hold the fragment and change its package-visible views and form fields
 * (maintainType, maintainTitle, selectedDate, selectedShopName, repairerCode, isOtherShop)
 * directly. initData fills the form from the login data and from those fields, then starts
 * location updates; the first non-null fix stores latitude and longitude and stops the updates.
 */
package com.pelberel.password.ui;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.android.http.HttpResponseHandler;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.FourSBean;
import com.pelberel.bean.LoginBean;
import com.pelberel.ui.dialog.DatePickerDialog;
import com.pelberel.ui.list.FourSAdapter;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AddMaintainRecordFragment extends BaseFragment implements AMapLocationListener{
	public static final String TAG = AddMaintainRecordFragment.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog is made once per fragment rather than once per view, so the same instance
		// serves every date pick; DateClickListener sets itself as its listener before each show.
		dialog = new DatePickerDialog(getHostActivity(), R.style.customDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A fresh view tree is inflated on each call, so text set earlier is lost; initData puts
		// back the saved project, date and workshop only when a saved city is found.
		rootView = inflater.inflate(R.layout.fragment_car_maintain_add_record, container, false);
		return rootView;
	}
	/**
	 * 选择保养项面板
	 */
	
	LinearLayout projectPlatformLayout;//项目选择面板
	private LinearLayout firstMaintainLayout;//首次保养
	
	private LinearLayout againMaintainLayout;//后续保养
	
	private LinearLayout carRepairLayout;//车辆维修
	
	private RelativeLayout otherServiceLayout;//其他项目
	
	/**
	 * 常需设置自己家4S信息，选择4s店选项
	 */
	private LinearLayout shopInfoLayout;
	
	
	private TextView	 shopNameText;//4S名称
	private TextView addressText;// 	4S地址
	
	
	TextView projectNameText;	//项目名称	
	TextView mileText;		//里程
	EditText otherServiceEdit;	//  其他服务内容
	
	/**
	 * 表单布局
	 */
	TextView projectText;	//所选项目
	private TextView distanceText;//距离
	TextView cityText;		//selected city;
	TextView dateText;		//selected date
	TextView serviceText;	//selected service;
	EditText kmEdit;		// km edit
	EditText moneyEdit;		//selecte money edit
	
	LinearLayout shopPlatformLayout; //四S店面板
	LinearLayout otherShopPlatformLayout;//其他4S店面板
	
	private InputMethodManager inputMethodManager;
	LinearLayout maskLayout;//layout for mask
	private ListView otherShopList;
	FourSAdapter shopAdapter;//其他4S店列表适配器
	List<FourSBean> shopList = new ArrayList<FourSBean>();
	private ImageButton backButton;
	
	private RelativeLayout otherShopLayout;//其他4S店选项
	
	DatePickerDialog dialog;

	
	

	@Override
	public void initViews() {
		/**
		 * 选择保养项面板
		 */
		//遮罩面板
		maskLayout = (LinearLayout) findView(R.id.ll_div);
		//保养项目面板
		projectPlatformLayout = (LinearLayout) findView(R.id.ll_project_platform);
		firstMaintainLayout = (LinearLayout) findView(R.id.ll_first_maintenace);
		againMaintainLayout = (LinearLayout) findView(R.id.ll_again_maintenace);
		carRepairLayout = (LinearLayout) findView(R.id.ll_car_repair);
		otherServiceLayout = (RelativeLayout) findView(R.id.rl_other_service);
		
		//4S店面板
		shopInfoLayout = (LinearLayout) findView(R.id.ll_4s_info);
		shopNameText = (TextView) findView(R.id.tv_4s_name);
		addressText = (TextView) findView(R.id.tv_address);
		projectNameText = (TextView) findView(R.id.tv_project_name);
		mileText = (TextView) findView(R.id.tv_mile);
		otherServiceEdit = (EditText) findView(R.id.et_other_service);
		otherShopLayout = (RelativeLayout) findView(R.id.rl_other_4s);
		
		
		/**
		 * 表单
		 */
		projectText = (TextView) findView(R.id.tv_project);
		distanceText = (TextView) findView(R.id.tv_distance);
		cityText = (TextView) findView(R.id.txv_slt_city);
		dateText = (TextView) findView(R.id.txv_slt_date);
		serviceText = (TextView) findView(R.id.txv_slt_service);
		kmEdit = (EditText) findView(R.id.edt_maintain_km);
		moneyEdit = (EditText) findView(R.id.edt_maintain_money);
		
		/**
		 * 4S店面板
		 */
		shopPlatformLayout = (LinearLayout) findView(R.id.ll_4s_platform);
		otherShopPlatformLayout = (LinearLayout) findView(R.id.ll_other_4s_platform);
		otherShopList = (ListView) findView(R.id.lv_other_4s);
		
		
		backButton = (ImageButton) findView(R.id.ib_back);
		
		shopAdapter = new FourSAdapter(getHostActivity(), shopList);
		otherShopList.setAdapter(shopAdapter);
		
		initPanelPositions();
		
	}

	@Override
	public void initData() {
		//隐藏距离
		distanceText.setVisibility(View.GONE);
				
		/**
		 * 常需设置自己家4S店信息
		 */
		LoginBean loginBean = getHostActivity().getLoginBean();
		// Starts as the user's own shop code; ShopItemClickListener replaces it when another shop
		// is picked from the list.
		repairerCode = loginBean.getRepairerCode();
		String repairer = loginBean.getRepairer();
		
		// With no own shop on record, the name row shows a notice in smaller grey text and the
		// address row is hidden, and serviceText keeps whatever the layout gave it.
		if(repairer != null && !"".equals(repairer)){
			shopNameText.setText(repairer);
			addressText.setText(loginBean.getRepairerAddress());
			serviceText.setText(repairer);
		}else{
			addressText.setVisibility(View.GONE);
			
			shopNameText.setText("工作人员尚未录入购车4S店信息，您可以选择其他门店");
			shopNameText.setTextSize(14);
			shopNameText.setTextColor(getResources().getColor(R.color.dark_gray));
		}
		
		
		// A non-empty saved city triggers restoring the form from the fragment's fields; the
		// preference is then set back to empty, so the next initData restores nothing until a city
		// is saved again.
		String city = PreferenceUtil.getString(getHostActivity(), "local_data", "maintain_city");
		if (!TextUtils.isEmpty(city)) {
			cityText.setText(city);
			projectText.setText(maintainTitle);
			if(selectedDate != null && !"".equals(selectedDate)){
				dateText.setText(selectedDate);
			}
			// A typed workshop takes priority over a picked shop: isOtherShop shows the free-text
			// box with its kept text, otherwise a non-empty selectedShopName replaces the own-shop
			// name set above.
			if(isOtherShop){
				otherServiceEdit.setVisibility(View.VISIBLE);
				serviceText.setText("其他修理厂");
				if(otherServiceValue != null && !"".equals(otherServiceValue)){
					otherServiceEdit.setText(otherServiceValue);
				}
			}else if(selectedShopName != null && !"".equals(selectedShopName)){
				serviceText.setText(selectedShopName);
			}
			PreferenceUtil.saveValue(getHostActivity(), "local_data", "maintain_city", "");
		}
		// A new proxy is taken on each initData; it is released through stopLocation, either by
		// the first fix or by onDestroyView.
		locationManager = LocationManagerProxy.getInstance(getHostActivity());
		locationManager.setGpsEnable(true);
		// 此方法为每隔2秒1次回调得到高德定位结果
		locationManager.requestLocationUpdates("lbs", 2000, 10, this);

	}

	@Override
	public void initListeners() {
		// Every listener gets this fragment and edits its fields itself, so these classes depend
		// on the field names and package-level access kept here.
		cityText.setOnClickListener(new CityClickListener(this));
		dateText.setOnClickListener(new DateClickListener(this));
		serviceText.setOnClickListener(new ServiceClickListener(this));
		
		maskLayout.setOnClickListener(new MaskClickListener(this));
		
		otherShopLayout.setOnClickListener(new OtherShopLayoutClickListener(this));
		
		backButton.setOnClickListener(new BackClickListener(this));
		otherShopList.setOnItemClickListener(new ShopItemClickListener(this));
		
		//选择保养项目面板监听
		projectText.setOnClickListener(new ShowPanelClickListener(this));
		shopInfoLayout.setOnClickListener(new SelectRepairerClickListener(this));
		firstMaintainLayout.setOnClickListener(new FirstMaintainClickListener(this));
		againMaintainLayout.setOnClickListener(new AgainMaintainClickListener(this));
		carRepairLayout.setOnClickListener(new CarRepairClickListener(this));
		otherServiceLayout.setOnClickListener(new OtherServiceClickListener(this));
		setRightButton(R.drawable.btn_nav_save_selecter, new SaveRecordClickListener(this));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The title is set once the host activity exists, and the title bar is then built from it.
		setTitle("添加养修记录");
		initTitleBar();
	}

	@Override
	public void onDestroyView() {
		// Updates are requested again in initData when the view is recreated.
		stopLocation();
		super.onDestroyView();
	}

	
	@Override
	public void onSuccess(Map<String, String> data) {
		if ("0".equals(data.get("result"))) {
			MessageHelper.showShortToast(getHostActivity(), "添加成功");
			getHostActivity().onBackPressed();
		} else {
			String msg = data.get("message");
			if (!TextUtils.isEmpty(msg)) {
				MessageHelper.showShortToast(getHostActivity(), msg);
			}
		}
	}

	HttpResponseHandler saveRecordHandler = new AddRecordResponseHandler(this);
	HttpResponseHandler	 loadDataHandler = new LoadDataResponseHandler(this);
	ResponseHandler dataCallback = new DataResponseCallback(this);
	
	/**
	 * 隐藏选项框
	 */
	final void hidePanels(){
		// Closes whichever panel is open by sliding all three down by their own heights over 325
		// ms and fading the mask out after each; a height read before layout is 0, so that panel
		// does not move.
		ObjectAnimator.ofFloat(projectPlatformLayout, "translationY",
				new float[] { 0, projectPlatformLayout.getHeight() }).setDuration(325).start();
		maskLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_out));
		maskLayout.setVisibility(View.GONE);
		
		
		ObjectAnimator.ofFloat(shopPlatformLayout, "translationY",
				new float[] { 0, shopPlatformLayout.getHeight() }).setDuration(325).start();
		maskLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_out));
		maskLayout.setVisibility(View.GONE);
		
		
		ObjectAnimator.ofFloat(otherShopPlatformLayout, "translationY",
				new float[] { 0, otherShopPlatformLayout.getHeight() }).setDuration(325).start();
		maskLayout.startAnimation(AnimationUtils.loadAnimation(getHostActivity(), android.R.anim.fade_out));
		maskLayout.setVisibility(View.GONE);
		
	}
	/**
	 * Post Task for readying panel position
	 */
	private void initPanelPositions() {
		// Posting defers the three position tasks until after the current UI work, by which point
		// the panels have normally been measured; heights read directly here would be 0.
		shopPlatformLayout.post(new ShopPlatformPositionRunnable(this));
		otherShopPlatformLayout.post(new OtherShopPositionRunnable(this));
		projectPlatformLayout.post(new ProjectPlatformPositionRunnable(this));
	}
	/**
	 * 定位回调函数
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
		// A null result is ignored and updates keep coming; the first real fix is stored and ends
		// the updates.
		if(location != null){
			Double geoLat = location.getLatitude();  //纬度
			Double geoLng = location.getLongitude();  //经度
			
			// Stored as text via String.valueOf, e.g. 31.2304 becomes "31.2304"; both fields stay
			// null until a fix arrives.
			latitude = String.valueOf(geoLat);
			longitude = String.valueOf(geoLng);
			stopLocation();
		}
		
	}
	
	/**
	 * 销毁定位
	 */
	private void stopLocation(){
		// The null check, together with resetting the field to null, makes a second call (for
		// example onDestroyView after a fix already stopped updates) do nothing.
		if (null != locationManager) {
			locationManager.removeUpdates(this); //移除定位监听
			locationManager.destory();
		}
		locationManager = null;
	}
	

	private LocationManagerProxy locationManager = null;
	
	String latitude;
	String longitude;
	String repairerCode;//4s店编号
	
	/*
	 * 关闭软键盘
	 */
	
	final void hideKeyboard() {
		// The soft keyboard is hidden for all three edits in turn, because any of them may have
		// opened it; the manager is looked up again on each call.
		inputMethodManager = (InputMethodManager) this.kmEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(this.kmEdit.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(this.moneyEdit.getWindowToken(), 0);
		inputMethodManager.hideSoftInputFromWindow(this.otherServiceEdit.getWindowToken(), 0);
	}
	
	/**
	 * Type codes are set by the choice listeners: "01" for first maintenance, "02" for follow-up
	 * and "03" for repair; the default pairs "01" with its title.
	 */
	String maintainType = "01";// 默认保养类型为首次保养
	String maintainTitle = "首次保养";
	/**
	 * Text for the free-text workshop box, put back by initData when isOtherShop is set; null
	 * until assigned.
	 */
	String otherServiceValue;
	/**
	 * Empty rather than null, so the restore checks in initData fall through until a date or shop
	 * is picked.
	 */
	String selectedDate = "";
	String selectedShopName = "";
	/**
	 * Read by initData to choose the free-text workshop over a picked shop name.
	 */
	boolean isOtherShop = false;//是否填写其他4S店

	/*
	 * This screen's own forms of three listeners: the package's BackClickListener,
	 * CarRepairClickListener and DateClickListener serve other screens.
	 */

	/**
	 * 返回4S店面板: the other-4S panel slides down and the 4S panel back up; the mask stays.
	 */
	static class BackClickListener implements View.OnClickListener {
		final AddMaintainRecordFragment fragment;

		BackClickListener(AddMaintainRecordFragment fragment) {
			this.fragment = fragment;
		}

		public void onClick(View view) {
			// The other-shop panel goes from 0 down to its height, and the 4S panel from its
			// height back up to 0, so the user returns one level.
			ObjectAnimator.ofFloat(fragment.otherShopPlatformLayout, "translationY",
					new float[] { 0, fragment.otherShopPlatformLayout.getHeight() }).setDuration(325).start();
			ObjectAnimator.ofFloat(fragment.shopPlatformLayout, "translationY",
					new float[] { fragment.shopPlatformLayout.getHeight(), 0 }).setDuration(325).start();
		}
	}

	/**
	 * 选择车辆维修: type "03". The km row then asks what was repaired, as text.
	 */
	static class CarRepairClickListener implements View.OnClickListener {
		final AddMaintainRecordFragment fragment;

		CarRepairClickListener(AddMaintainRecordFragment fragment) {
			this.fragment = fragment;
		}

		public void onClick(View view) {
			ObjectAnimator.ofFloat(fragment.projectPlatformLayout, "translationY",
					new float[] { 0, fragment.projectPlatformLayout.getHeight() }).setDuration(325).start();
			fragment.maskLayout.startAnimation(AnimationUtils.loadAnimation(fragment.getHostActivity(), android.R.anim.fade_out));
			fragment.maskLayout.setVisibility(View.GONE);

			fragment.projectText.setText("车辆维修");
			fragment.maintainType = "03";
			fragment.maintainTitle = "车辆维修";
			// The km row becomes a free-text repair item: its label, hint and input type change
			// and the mileage unit is hidden; the first and follow-up choices set them back.
			fragment.projectNameText.setText("维修项目");
			fragment.kmEdit.setHint("请填写维修项目");
			fragment.kmEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			fragment.mileText.setVisibility(View.GONE);
		}
	}

	/**
	 * 选择日期: the picked day is kept in selectedDate too, so initData can restore it.
	 */
	static class DateClickListener implements View.OnClickListener, DatePickerDialog.DateListener {
		final AddMaintainRecordFragment fragment;

		DateClickListener(AddMaintainRecordFragment fragment) {
			this.fragment = fragment;
		}

		public void onClick(View view) {
			// The keyboard is closed first so it does not cover the dialog, and this listener is
			// set on the shared dialog before each show.
			fragment.hideKeyboard();
			fragment.dialog.setDateListener(this);
			fragment.dialog.show();
		}

		public void onDateSelected(Date date) {
			fragment.selectedDate = ListUtil.formatDate(date);
			fragment.dateText.setText(fragment.selectedDate);
			fragment.dialog.dismiss();
		}
	}
}
