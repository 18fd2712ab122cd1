/*
 * Builds the home screen by filling its widgets from the cached login record and wiring each tile
 * and button to a listener holding this view. Remote control is a round trip: a control button
 * records the command type and opens a password fragment. When the view is attached again with
 * RemoteControlFragment.controlPending set to "1", it locks the buttons, shows a dialog and posts
 * /tbox/ctrl. The commandHandler then passes the reply to controlCallback, or unlocks the buttons
 * on failure. Location updates are requested on attach and removed on detach.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.android.http.HttpResponseHandler;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.ControlBean;
import com.pelberel.bean.LoginBean;
import com.pelberel.bean.OilStationBean;
import com.pelberel.password.ui.RemoteControlFragment;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.ui.widget.ScrollLinear;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;
import com.nineoldandroids.view.ViewHelper;

public class HomeView extends HostFrameView {

	public static final String TAG = HomeView.class.getSimpleName();
	/**
	 * These are the what codes for uiHandler messages. startCountdown posts MSG_COUNTDOWN with
	 * arg1 set to 40, delivered one second later.
	 */
	private static final int MSG_COUNTDOWN = 1;
	private static final int MSG_TIMEOUT = 2;
	private static final int MSG_RETRY = 3;

	private TextView mileageText;
	private TextView todayMileageText;
	private TextView powerText;
	private TextView noPowerTip;
	private TextView powerTip;
	private RelativeLayout powerLayout;
	private ProgressBar powerProgress;
	private ImageView powerSymbol;
	private ImageView powerImage;
	private TextView goOilTip;
	private TextView oilTip;
	ImageView oilPointer;
	private RelativeLayout oilLayout;
	int pendingCount;
	private TextView titleText;
	private TextView quickMaintainText;
	private TextView nextMaintainText;
	private TextView lastestDetectText;
	private TextView illegalCountText;
	/**
	 * The cached login record, re-read from preferences in initView and on every attach. initData
	 * calls its getters directly, so it must be non-null by then.
	 */
	LoginBean loginInfo;
	LocationManagerProxy locationManager;
	double currentLatitude;
	double currentLongitude;
	ImageView flagImage;
	OilStationBean oilStation;
	Button hornButton;
	Button unlockButton;
	Button lockButton;
	ControlBean controlBean;
	ScrollLinear homeContainer;
	private LinearLayout containerLayout;
	private LinearLayout innerContainer;
	View coverView;
	private LinearLayout leftPanel;
	private LinearLayout rightPanel;
	ImageView adImage;
	private TextView usernameText;
	View spaceView;
	private ImageView headImage;
	private RelativeLayout controlLayout;
	private RelativeLayout maintainLayout;
	private RelativeLayout carDetectLayout;
	private RelativeLayout illegalQueryLayout;
	private ImageButton messageButton;
	private TextView messageCountText;
	private ImageButton mphoneButton;
	String pendingNote = "";
	/**
	 * Passed to the password fragment as "errorSum". It is reset to 0 at construction and when
	 * RemoteControlFragment signals a reset or an active control.
	 */
	int errorCount = 0;
	/**
	 * Toast text shown when a control button is pressed while controlLocked is true.
	 */
	String controlWarning = "请在本次控制结束后,再进行其他控制";
	String timeUnit = "n秒";
	/**
	 * Type code of the pending remote command, e.g. "16" from HornClickListener. On attach, "16",
	 * "17" and "18" each pick their own dialog title; any other value gets the generic one.
	 */
	String controlType = "";
	/**
	 * Taken from loginInfo.getRemoteCtlPwd() in initData and saved to preferences before the
	 * password fragment opens.
	 */
	String remotePassword = "";
	/**
	 * True from showLockedState until showUnlockedState. While it is set, HornClickListener
	 * refuses to start another command.
	 */
	boolean controlLocked = false;
	/**
	 * Overwritten from the login record in initData. Only "m5tubro" keeps the remote-control panel
	 * visible.
	 */
	private String appType = "m5tubro";

	/**
	 * Each listener and handler keeps a reference to this view. HttpResponseHandler fields receive
	 * the raw JSON, while ResponseHandler fields receive a parameter map with "data" and "message"
	 * entries.
	 */
	View.OnClickListener hornListener = new HornClickListener(this);
	View.OnClickListener unlockListener = new UnlockClickListener(this);
	View.OnClickListener lockListener = new LockClickListener(this);
	AMapLocationListener locationListener = new HomeLocationListener(this);
	private HttpResponseHandler loginHandler = new LoadingRequestCallback(this);
	ResponseHandler loginCallback = new LoginResultHandler(this);
	HttpResponseHandler tokenHandler = new ConfigRequestCallback(this);
	ResponseHandler dataCallback = new OilStationHandler(this);
	HttpResponseHandler lockHandler = new UpdateRequestCallback(this);
	ResponseHandler controlStatusCallback = new ControlStatusCallback(this);
	private HttpResponseHandler commandHandler = new ControlResponseHandler(
			this);
	ResponseHandler controlCallback = new ControlCallback(this);
	final Handler uiHandler = new ControlHandler(this);

	/**
	 * Starts true. Only when it is false does onAttachedToWindow log in again with the saved
	 * credentials.
	 */
	boolean skipAutoLogin = true;

	/**
	 * errorCount is reset before initView, and bindListeners must follow initView because it uses
	 * the views looked up there.
	 */
	public HomeView(Context context) {
		super(context);
		errorCount = 0;
		initView();
		bindListeners();
	}

	@Override
	public void initView() {
		inflate(getActivity(), R.layout.view_home, this);
		// Reads the login JSON stored under "login" in the "local_data" preferences.
		loginInfo = JsonUtils.jsonToBean(LoginBean.class, PreferenceUtil
				.getString(getActivity(), "local_data", "login"));
		homeContainer = (ScrollLinear) findViewById(R.id.home_container);
		containerLayout = (LinearLayout) findViewById(R.id.ll_container);
		innerContainer = (LinearLayout) findViewById(R.id.ll_container2);
		coverView = findViewById(R.id.cover);
		leftPanel = (LinearLayout) findViewById(R.id.ll_c_1);
		rightPanel = (LinearLayout) findViewById(R.id.ll_c_2);
		adImage = (ImageView) findViewById(R.id.imv_home_ad);
		usernameText = (TextView) findViewById(R.id.txv_username);
		spaceView = findViewById(R.id.space);
		headImage = (ImageView) findViewById(R.id.rimv_head);
		titleText = (TextView) findViewById(R.id.title_text);
		mphoneButton = (ImageButton) findViewById(R.id.btn_mphone);
		flagImage = (ImageView) findViewById(R.id.imv_flag);
		mileageText = (TextView) findViewById(R.id.txv_mileage);
		todayMileageText = (TextView) findViewById(R.id.txv_today_mileage);
		powerText = (TextView) findViewById(R.id.txv_power_ele);
		noPowerTip = (TextView) findViewById(R.id.txv_no_power_tip);
		powerTip = (TextView) findViewById(R.id.txv_power_tip);
		powerLayout = (RelativeLayout) findViewById(R.id.rl_c2_1);
		powerProgress = (ProgressBar) findViewById(R.id.progressBar1);
		powerSymbol = (ImageView) findViewById(R.id.imv_power_sym);
		powerImage = (ImageView) findViewById(R.id.imv_power);
		goOilTip = (TextView) findViewById(R.id.txv_go_oil_tip);
		oilTip = (TextView) findViewById(R.id.txv_oil_tip);
		oilPointer = (ImageView) findViewById(R.id.imv_oil_table_pointer);
		oilLayout = (RelativeLayout) findViewById(R.id.rl_c2_2);
		messageButton = (ImageButton) findViewById(R.id.btn_message);
		messageCountText = (TextView) findViewById(R.id.txv_message_count);
		controlLayout = (RelativeLayout) findViewById(R.id.rl_control);
		maintainLayout = (RelativeLayout) findViewById(R.id.rl_maintain);
		carDetectLayout = (RelativeLayout) findViewById(R.id.rl_car_detect);
		illegalQueryLayout = (RelativeLayout) findViewById(R.id.rl_illegal_query);
		quickMaintainText = (TextView) findViewById(R.id.txv_quick_maintain);
		nextMaintainText = (TextView) findViewById(R.id.txv_next_maintain);
		lastestDetectText = (TextView) findViewById(R.id.txv_lastest_detect);
		illegalCountText = (TextView) findViewById(R.id.txv_illegal_count);
		lockButton = (Button) findViewById(R.id.btn_guansuo);
		unlockButton = (Button) findViewById(R.id.btn_kaisuo);
		hornButton = (Button) findViewById(R.id.btn_control_mingdi);
		// Requests AMap updates from the "lbs" provider with a 2000 ms interval and a 10 m
		// distance. The same request repeats on each attach and is removed on detach.
		locationManager = LocationManagerProxy.getInstance(getActivity());
		locationManager.requestLocationUpdates(
				"lbs", 2000L, 10.0F, locationListener);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		locationManager.requestLocationUpdates(
				"lbs", 2000L, 10.0F, locationListener);
		// A reset raised by RemoteControlFragment clears its active flag and the local error
		// count. The flag is lowered at once so the reset applies only once.
		if (RemoteControlFragment.resetRequested) {
			RemoteControlFragment.resetRequested = false;
			RemoteControlFragment.controlActive = false;
			errorCount = 0;
		}
		// A pending command from the password flow is consumed here. The flag returns to "0"
		// first, so a later attach does not resend it; then the buttons lock and controlType picks
		// the dialog title.
		if ("1".equals(RemoteControlFragment.controlPending)) {
			RemoteControlFragment.controlPending = "0";
			showLockedState();
			if (RemoteControlFragment.controlActive) {
				RemoteControlFragment.controlActive = false;
				errorCount = 0;
			}
			String title = "操作中...";
			if ("16".equals(controlType)) {
				title = "正向爱车发送鸣笛闪灯指令...";
			} else if ("17".equals(controlType)) {
				title = "正在发送锁车指令...";
			} else if ("18".equals(controlType)) {
				title = "正在发送开锁指令...";
			}
			MessageHelper.showControlDialog(getActivity(), title);
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", controlType);
			params.put("pwd", RemoteControlFragment.controlPassword);
			// commandHandler hides the dialog when the reply arrives. It forwards success to
			// controlCallback and unlocks the buttons on failure.
			getActivity().postWithToken("/tbox/ctrl", commandHandler, params);
			// The stored password is cleared right after posting, so each entry is sent only once.
			RemoteControlFragment.controlPassword = "";
		}
		// Reloads the login record on every attach so the widgets show data saved while another
		// screen was visible, then refreshes them.
		loginInfo = JsonUtils.jsonToBean(LoginBean.class, PreferenceUtil
				.getString(getActivity(), "local_data", "login"));
		initData();
		if (!skipAutoLogin) {
			String userName = PreferenceUtil.getString(getActivity(),
					"local_data", "username");
			String userPassword = PreferenceUtil.getString(getActivity(),
					"local_data", "password");
			// Logs in only when both the stored username and password are non-empty.
			if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPassword)) {
				login(userName, userPassword);
			}
		}
	}

	@Override
	public void initData() {
		// Called on every attach, so each branch sets both the shown and the hidden state of a
		// widget instead of relying on the previous pass.
		remotePassword = loginInfo.getRemoteCtlPwd();
		appType = loginInfo.getAppType();
		// Any app type other than "m5tubro", null included, hides the control panel and uses the
		// other ad and title.
		if ("m5tubro".equals(appType)) {
			controlLayout.setVisibility(VISIBLE);
			adImage.setBackgroundResource(R.drawable.ad_m5);
			titleText.setText("我的福美来");
		} else {
			controlLayout.setVisibility(GONE);
			adImage.setBackgroundResource(R.drawable.ad_s7);
			titleText.setText("我的S7");
		}
		// The badge appears only when the converted count is above zero; otherwise it is hidden.
		if (ListUtil.toInt(loginInfo.getMessageNum()) > 0) {
			messageCountText.setVisibility(VISIBLE);
			messageCountText.setText(loginInfo.getMessageNum());
		} else {
			messageCountText.setVisibility(GONE);
		}
		usernameText.setText(loginInfo.getNickname());
		mileageText.setText(loginInfo.getTotalKilometers());
		todayMileageText.setText(loginInfo.getTodayKilometers());
		int power = (int) ListUtil.toDouble(loginInfo.getPower());
		if (power <= 10) {
			powerText.setTextColor(getActivity().getResources().getColor(
					R.color.red));
			powerTip.setTextColor(getActivity().getResources().getColor(
					R.color.black));
			noPowerTip.setVisibility(VISIBLE);
			powerLayout.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.red_bg));
			powerSymbol.setImageResource(R.drawable.power_bg_yellow);
			powerImage.setImageResource(R.drawable.power_low_bg);
			powerProgress.setProgressDrawable(getResources().getDrawable(
					R.drawable.progressbar_vertical2));
			powerProgress.setProgress(power);
		} else {
			powerText.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			powerTip.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			noPowerTip.setVisibility(INVISIBLE);
			powerLayout.setBackgroundColor(getActivity().getResources()
					.getColor(R.color.home_gray));
			powerSymbol.setImageResource(R.drawable.power_bg_blue);
			powerImage.setImageResource(R.drawable.power_bg);
			powerProgress.setProgressDrawable(getResources().getDrawable(
					R.drawable.progressbar_vertical));
			powerProgress.setProgress(power);
		}
		powerText.setText(new StringBuilder(String.valueOf(power)).append("%")
				.toString());
		int oilLevel = (int) ListUtil.toDouble(loginInfo.getOil());
		// Fuel uses the same threshold of 10: at or below it the refuel tip shows on a red
		// background with black text.
		if (oilLevel <= 10) {
			goOilTip.setVisibility(VISIBLE);
			oilTip.setTextColor(getActivity().getResources().getColor(
					R.color.black));
			oilLayout.setBackgroundColor(getActivity().getResources().getColor(
					R.color.red_bg));
		} else {
			goOilTip.setVisibility(GONE);
			oilTip.setTextColor(getActivity().getResources().getColor(
					R.color.white));
			oilLayout.setBackgroundColor(getActivity().getResources().getColor(
					R.color.orange));
		}
		// The fuel pointer is rotated 320 ms later by RotateTask, using the truncated fuel level.
		oilPointer.postDelayed(new RotateTask(this, oilLevel), 320);
		// the text resources below use "n" as their placeholder
		String nextMaintenanceMileage = loginInfo.getNextMaintenanceMileage();
		// A null or empty mileage leaves both maintenance texts unchanged, and "000" hides both.
		// Any other value shows the next-maintenance text, and a value of 500 or less also shows
		// the quick-maintain hint; for example "320" shows both, with 320 in the text.
		if (nextMaintenanceMileage == null
				|| "".equals(nextMaintenanceMileage)) {
		} else if ("000".equals(nextMaintenanceMileage)) {
			quickMaintainText.setVisibility(INVISIBLE);
			nextMaintainText.setVisibility(GONE);
		} else {
			nextMaintainText.setVisibility(VISIBLE);
			int nextMaintainMileage = (int) ListUtil.toDouble(loginInfo
					.getNextMaintenanceMileage());
			if (nextMaintainMileage <= 500) {
				quickMaintainText.setVisibility(VISIBLE);
			} else {
				quickMaintainText.setVisibility(INVISIBLE);
			}
			String text = getActivity().getString(R.string.txv_next_maintain);
			nextMaintainText.setText(text.replace("n", new StringBuilder(
					String.valueOf(nextMaintainMileage)).toString()));
		}
		// Without a last check time the not-yet-inspected text is shown; otherwise that time is
		// written into the inspection text.
		String lastCheckCarTime = loginInfo.getLastCheckCarTime();
		if (lastCheckCarTime == null || "".equals(lastCheckCarTime)) {
			lastestDetectText.setText(getActivity().getResources().getString(
					R.string.txv_car_undetect));
		} else {
			String text = getActivity().getResources().getString(
					R.string.txv_lastest_detect);
			lastestDetectText.setText(text.replace("n",
					loginInfo.getLastCheckCarTime()));
		}
		String text = getActivity().getResources().getString(
				R.string.txv_illegal_count);
		illegalCountText.setText(text.replace("n",
				loginInfo.getViolateRegulationsNum()));
		// Caching is switched off before the avatar URL from the login record is loaded into
		// headImage.
		getActivity().getAnalytics().setCacheEnabled(false);
		getActivity().getAnalytics().loadImage(loginInfo.getImg(), headImage);
		// The cover overlay starts fully transparent.
		ViewHelper.setAlpha(coverView, 0.0F);
	}

	@Override
	public void bindListeners() {
		lockButton.setOnClickListener(lockListener);
		hornButton.setOnClickListener(hornListener);
		unlockButton.setOnClickListener(unlockListener);
		// Posted, so LayoutSyncTask runs later on the UI thread instead of during construction.
		homeContainer.post(new LayoutSyncTask(this));
		homeContainer.setScrollListener(new PanelScrollListener(this));
		controlLayout.setOnClickListener(new ControlFirstClickListener(this));
		maintainLayout.setOnClickListener(new MaintainClickListener(this));
		carDetectLayout.setOnClickListener(new NavClickListener(this));
		illegalQueryLayout.setOnClickListener(new ViolationClickListener(this));
		messageButton.setOnClickListener(new MessageCenterClickListener(this));
		oilLayout.setOnClickListener(new OilMapClickListener(this));
		mphoneButton.setOnClickListener(new CustomerServiceClickListener(this));
		headImage.setOnClickListener(new MyInfoClickListener(this));
		leftPanel.setOnClickListener(new ChartClickListener(this));
		rightPanel.setOnClickListener(new DrivingTrackClickListener(this));
	}

	@Override
	public void onPause() {

	}

	@Override
	protected void onDetachedFromWindow() {
		// Removes the location listener before detaching; the next attach registers it again.
		locationManager.removeUpdates(locationListener);
		super.onDetachedFromWindow();
	}

	/**
	 * Posts the saved credentials to /tbox/login, with the raw reply going to loginHandler.
	 */
	private void login(String name, String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("name", name);
		params.put("password", password);
		getActivity().postWithToken("/tbox/login", loginHandler, params);
	}

	/**
	 * Schedules the first countdown message one second ahead with arg1 set to 40, handled by
	 * ControlHandler through uiHandler.
	 */
	final void startCountdown() {
		Message timerMessage = Message.obtain();
		timerMessage.what = MSG_COUNTDOWN;
		timerMessage.arg1 = 40;
		uiHandler.sendMessageDelayed(timerMessage, 1000);
	}

	/**
	 * Marks a command as in progress and swaps the three buttons to their alternate drawables.
	 * Padding is set again after each background change because a new background drawable can
	 * replace the view's padding.
	 */
	private void showLockedState() {
		controlLocked = true;
		unlockButton.setBackgroundResource(R.drawable.imv_suo_bg_f);
		lockButton.setBackgroundResource(R.drawable.imv_suo_bg_f);
		hornButton.setBackgroundResource(R.drawable.imv_mingdi_bg_f);
		unlockButton.setPadding(18, 0, 10, 0);
		lockButton.setPadding(18, 0, 10, 0);
		hornButton.setPadding(8, 0, 10, 0);
	}

	/**
	 * Reverses showLockedState so a new command can start. ControlResponseHandler calls it when
	 * sending a command fails.
	 */
	final void showUnlockedState() {
		controlLocked = false;
		unlockButton.setBackgroundResource(R.drawable.imv_suo_bg);
		lockButton.setBackgroundResource(R.drawable.imv_suo_bg);
		hornButton.setBackgroundResource(R.drawable.imv_mingdi_bg);
		unlockButton.setPadding(18, 0, 10, 0);
		lockButton.setPadding(18, 0, 10, 0);
		hornButton.setPadding(8, 0, 10, 0);
	}
}
