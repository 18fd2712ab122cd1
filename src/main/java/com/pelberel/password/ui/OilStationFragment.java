/*
 * Lists oil stations cached in preferences and posts a chosen one to the /tbox/navi endpoint. A
 * tap on a row opens a confirmation dialog, and a flip-up skips it. Either way, flyToCard
 * snapshots the row and flies the snapshot away with a sound, then grows the car container while
 * the car image enlarges. When the growth ends, navigate posts the station with a sending dialog
 * shown, and the callbacks replace the list with a success or failure screen. The helper listener
 * classes in this package read and write the package-private fields below, so those fields are
 * shared state.
 */
package com.pelberel.password.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.OilStationBean;
import com.pelberel.bean.OilStationPriceBean;
import com.pelberel.customView.ArowImageView;
import com.pelberel.customView.CarImageCallback;
import com.pelberel.customView.FlipListView;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class OilStationFragment extends BaseFragment implements
		View.OnClickListener, CarImageCallback {

	public static final String TAG = OilStationFragment.class.getSimpleName();

	/**
	 * Backing list for the adapter, which reads this field directly. initData refills it in place,
	 * so getCount and getView see the new rows after notifyDataSetChanged.
	 */
	private List<OilStationBean> stations = new ArrayList<OilStationBean>();
	FlipListView listView;

	private BaseAdapter adapter;

	RelativeLayout searchListLayout;
	RelativeLayout sendResultLayout;

	private ImageView resultImage;
	private ImageView resultIcon;
	private TextView resultText;
	private TextView resultTipText;
	TextView upTipText;
	private Button confirmButton;
	/**
	 * Row view chosen last by tap or flip. flyToCard snapshots it and then hides it.
	 */
	View clickedView;

	private ImageButton backButton;
	/**
	 * Overlay that carries the row snapshot during the fly animation. flyToCard sets its top
	 * margin to the row's offset below the title bar.
	 */
	ImageView flyingImage;
	RelativeLayout carImageContainer;
	RelativeLayout titleLayout;
	ImageView carImage;
	ImageView arrowImage;
	ProgressBar progressBar;
	/**
	 * Created in onActivityCreated and released in onDestroy. soundId is played when the fly
	 * animation starts.
	 */
	SoundPool soundPool;
	int soundId;
	private String sendingText = "发送中...";
	boolean pendingSend = false;
	/**
	 * Receives the HTTP result of the /tbox/navi post made in navigate.
	 */
	private com.android.http.HttpResponseHandler queryCallback = new OilQueryCallback(this);
	
	/**
	 * Given to handleResponse so that a parsed reply picks the success or failure screen.
	 */
	ResponseHandler resultCallback = new SendResultCallback(this);
	
	/**
	 * Station to send, read from the row's keyed tag. navigate sends nothing while this is null.
	 */
	OilStationBean selectedStation;
	/**
	 * Delays closing the sending dialog. postRefresh feeds it MSG_REFRESH.
	 */
	final Handler handler = new RefreshHandler(this);
	/**
	 * Must match the literal case 1 in RefreshHandler.handleMessage.
	 */
	private static final int MSG_REFRESH = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Logger.error("onCreateView()");
		// attachToRoot is false because the framework attaches the returned view itself. The view
		// is also kept in the base class's rootView.
		rootView = inflater.inflate(R.layout.fragment_poi_search_list,
				container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		searchListLayout = (RelativeLayout) findView(R.id.rl_poi_search_list);
		sendResultLayout = (RelativeLayout) findView(R.id.rl_send_result);
		resultImage = (ImageView) findView(R.id.iv_result);
		resultIcon = (ImageView) findView(R.id.iv_result_icon);
		resultText = (TextView) findView(R.id.tv_result);
		resultTipText = (TextView) findView(R.id.tv_result_tip);
		upTipText = (TextView) findView(R.id.tv_up_tip);
		confirmButton = (Button) findView(R.id.btn_poi_conform);
		backButton = (ImageButton) findView(R.id.left_btn);
		listView = (FlipListView) findView(R.id.lv_poi_search_list);
		flyingImage = (ImageView) findView(R.id.viewHoder);
		carImageContainer = (RelativeLayout) findView(R.id.carImgCon);
		titleLayout = (RelativeLayout) findView(R.id.cstm_title);
		carImage = (ImageView) findView(R.id.ivCar);
		arrowImage = (ArowImageView) findView(R.id.ivArrow);
		progressBar = (ProgressBar) findView(R.id.progressBar);
		// The adapter takes its rows from the enclosing stations field, so it holds no list of its
		// own.
		adapter = new OilStationAdapter(getHostActivity());
		listView.setAdapter(adapter);
		// A tap goes through the confirmation dialog in confirmSend, while the flip callback sends
		// without asking.
		listView.setOnItemClickListener(new StationItemClickListener(this));
		listView.setCallback(new FlipItemListener(this));
	}

	@Override
	public void initData() {
		// Reads a JSON array of stations from the given preference file and key. A missing or
		// malformed value leaves the list empty, because the parse exception is swallowed.
		String text = PreferenceUtil.getString(getHostActivity(), "local_data",
				"mapOilJson");
		List<OilStationBean> stationList = null;
		try {
			stationList = JsonUtils.jsonToObject(text, ArrayList.class,
					OilStationBean.class);
		} catch (Exception e) {
			// discard
		}

		// Clearing first keeps repeated calls from duplicating rows.
		stations.clear();
		if (!ListUtil.isEmpty(stationList)) {
			stations.addAll(stationList);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void initListeners() {
	}

	/**
	 * Adapter over the enclosing stations list. Every bound row also carries its OilStationBean
	 * under the R.id.txv_station_addr tag key, which the tap listener and the flip listener read
	 * back.
	 */
	class OilStationAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public OilStationAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row reuses the ViewHolder from its plain tag, so the findViewById lookups
			// run once per inflated row.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_oil_pager,
						null);
				holder = new ViewHolder();
				holder.indexText = (TextView) convertView
						.findViewById(R.id.tv_poi_index);
				holder.stationNameText = (TextView) convertView
						.findViewById(R.id.txv_oil_station);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.txv_station_addr);
				holder.distanceText = (TextView) convertView
						.findViewById(R.id.txv_station_dis);
				holder.oilNumText = (TextView) convertView
						.findViewById(R.id.tv_oil_num);
				holder.priceText = (TextView) convertView
						.findViewById(R.id.txv_oil_price);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// For a position past the end of the list the row is returned unchanged, keeping
			// whatever it showed before.
			if (stations != null && stations.size() > position) {
				String oilNum = "";
				String oilPrice = "";
				// Prices are stored as a JSON string on each station and parsed again on every
				// bind. Only the first entry is shown.
				List<OilStationPriceBean> prices = JsonUtils.jsonToObject(
						stations.get(position).getPrices(), ArrayList.class,
						OilStationPriceBean.class);

				// With no price entries, both strings stay empty and the price line shows only the
				// unit. An entry with an empty name or price gets a placeholder instead.
				if (prices != null && prices.size() > 0) {
					oilNum = prices.get(0).getName();
					oilPrice = prices.get(0).getPrice();

					if (oilNum == null || "".equals(oilNum)) {
						oilNum = "未知";
					}
					if (oilPrice == null || "".equals(oilPrice)) {
						oilPrice = "--";
					}
				}
				// Positions are zero-based, so position 0 is shown as "1. ".
				holder.indexText.setText((position + 1) + ". ");
				holder.stationNameText.setText(stations.get(position).getName());
				holder.addressText.setText(stations.get(position).getAddress());
				holder.distanceText.setText("大约距离"
						+ stations.get(position).getDistance() + "米");
				holder.oilNumText.setText(oilNum);
				holder.priceText.setText(oilPrice + "元/升");
				convertView.setTag(holder);
				// The keyed tag holds the bean for the listeners, while the plain tag stays the
				// ViewHolder.
				convertView.setTag(R.id.txv_station_addr, stations.get(position));
			}
			return convertView;
		}

		@Override
		public int getCount() {
			return stations.size();
		}

		@Override
		public Object getItem(int position) {
			return stations.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	class ViewHolder {
		TextView indexText;
		TextView stationNameText;
		TextView addressText;
		TextView distanceText;
		TextView oilNumText;
		TextView priceText;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on onActivityCreated having created soundPool and loaded soundId.
		soundPool.unload(soundId);
		soundPool.release();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("加油站");
		
		initTitleBar();
		backButton.setOnClickListener(this);
		setRightButton(R.drawable.imb_travel_map_selecter, this);
		
		// Allows up to 10 simultaneous streams on the system audio stream. Loading here means the
		// sound is ready before the first fly animation.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(getHostActivity(), R.raw.souku, 0);
	}

	@Override
	public void onClick(View v) {
		// Handles the title bar's back button and the right-hand button, which opens
		// OilStationMapFragment.
		switch (v.getId()) {
		case R.id.left_btn:
			getActivity().onBackPressed();
			break;
		
		case R.id.right_btn:
			getHostActivity().showFragment(OilStationMapFragment.class, OilStationMapFragment.TAG, 1, true);
			break;
			
		}
	}

	@Override
	public void onCarImageReady(Bitmap bitmap) {
		// The tip text and the arrow are hidden so that only the flying snapshot moves on screen.
		upTipText.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);
		flyingImage.setImageBitmap(bitmap);
		flyingImage.setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flyingImage
				.getLayoutParams();

		AnimatorSet changeScaleSet = new AnimatorSet();
		// Translating by -topMargin lifts the snapshot from over the row to the top of its parent;
		// with a 450 px margin it rises 450 px while turning half a turn, fading to 10% and
		// shrinking to 5%, all within 1000 ms.
		changeScaleSet.play(ObjectAnimator.ofFloat(flyingImage, "translationY",
				0, -params.topMargin))
				.with(ObjectAnimator.ofFloat(flyingImage, "rotation", 0, 180))
				.with(ObjectAnimator.ofFloat(flyingImage, "alpha", 1, 0.1f))
				.with(ObjectAnimator.ofFloat(flyingImage, "scaleX", 1, 0.05f))
				.with(ObjectAnimator.ofFloat(flyingImage, "scaleY", 1, 0.05f));
		changeScaleSet.setDuration(1000);
		// SendAnimatorListener plays the sound at the start and begins the container growth at the
		// end.
		changeScaleSet.addListener(new SendAnimatorListener(this));
		changeScaleSet.start();
	}

	@Override
	public void showArrow() {
		arrowImage.setVisibility(View.VISIBLE);
	}

	@SuppressLint("NewApi")
	@Override
	public void hideArrow() {
		arrowImage.setVisibility(View.INVISIBLE);
	}

	/**
	 * Animates carImageContainer from its current height to finalHeight over 500 ms.
	 * HeightUpdateListener applies each frame; ScaleAnimatorListener, given finalHeight, enlarges
	 * the car at the start and sends the request at the end.
	 */
	final void animateCardHeight(int finalHeight) {
		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) carImageContainer
				.getLayoutParams();
		ValueAnimator alphaAnimator = ValueAnimator.ofInt(
				carImageContainer.getHeight(), finalHeight);
		alphaAnimator.setDuration(500);
		alphaAnimator
				.addUpdateListener(new HeightUpdateListener(this, layoutParams));
		alphaAnimator.addListener(new ScaleAnimatorListener(this, finalHeight));
		alphaAnimator.start();
	}

	/**
	 * Snapshots a view through its drawing cache on a transparent background. It restores the
	 * view's caching flag and cache background colour afterwards, and returns null when no cache
	 * can be built.
	 */
	public static Bitmap captureBitmap(View view) {
		// Clearing focus and the pressed state keeps those highlight states out of the snapshot.
		view.clearFocus();
		view.setPressed(false);

		boolean willNotCache = view.willNotCacheDrawing();
		view.setWillNotCacheDrawing(false);

		/*
		 * Reset the drawing cache background color to fully transparent for the
		 * duration of this operation
		 */
		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(0);

		// A cache built with a non-transparent background is thrown away, so the rebuild uses the
		// transparent colour.
		if (color != 0) {
			view.destroyDrawingCache();
		}
		view.buildDrawingCache();
		Bitmap cacheBitmap = view.getDrawingCache();
		// The view's settings are restored before returning null, just as on the success path.
		if (cacheBitmap == null) {
			view.setWillNotCacheDrawing(willNotCache);
			view.setDrawingCacheBackgroundColor(color);
			return null;
		}

		Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);

		view.destroyDrawingCache();
		view.setWillNotCacheDrawing(willNotCache);
		view.setDrawingCacheBackgroundColor(color);

		return bitmap;
	}

	final void showSendSuccess() {
		resultImage.setImageResource(R.drawable.imv_send_success_icon);
		resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getString(R.string.tv_send_result_succ));
		resultTipText.setText(getString(R.string.tv_send_result_succ_tip));
		confirmButton.setText(getString(R.string.btn_poi_confirm));
		resultText.setTextColor(getResources().getColor(R.color.green));
		// After success, the button leads on to MainFragment.
		confirmButton.setOnClickListener(new NextClickListener(this));
	}

	final void showSendFailure() {
		resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getString(R.string.tv_send_result_fail));
		resultTipText.setText(getString(R.string.tv_send_result_fail_tip));
		confirmButton.setText(getString(R.string.btn_poi_resend));
		resultText.setTextColor(getResources().getColor(R.color.black));
		// After failure, the same button resends through navigate, reusing selectedStation.
		confirmButton.setOnClickListener(new NaviClickListener(this));
	}

	final void navigate() {
		if (selectedStation != null) {
			// The dialog is closed later through postRefresh, whichever way queryCallback
			// completes.
			MessageHelper.showTipDialog(getHostActivity(), sendingText);
			// The bean's location, address and name go as string form fields under the keys lon,
			// lat, address and name.
			Map<String, String> params = new HashMap<String, String>();
			params.put("lon", selectedStation.getLongitude());
			params.put("lat", selectedStation.getLatitude());
			params.put("address", selectedStation.getAddress());
			params.put("name", selectedStation.getName());
			getHostActivity().postWithToken("/tbox/navi", queryCallback, params);
		}
	}

	protected void confirmSend() { // 二次确认框
		// Confirmation step for a tapped row. The positive button flies clickedView toward the
		// card, and the negative button only dismisses.
		AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
		mBuilder.setMessage("是否确定下发该地点?");
		mBuilder.setTitle("");
		mBuilder.setPositiveButton("确定", new ConfirmClickListener(this));
		mBuilder.setNegativeButton("取消", new CancelClickListener(this));
		AlertDialog mAlertDialog = mBuilder.create();
		mAlertDialog.show();

	}

	/**
	 * The overlay's top margin becomes the row's screen top minus the title bar's screen top; for
	 * example, 500 − 50 gives 450 px, so the snapshot starts over the row.
	 */
	void flyToCard(View view) {
		int[] elementLocation = new int[2];
		view.getLocationOnScreen(elementLocation);
		int top = elementLocation[1];

		titleLayout.getLocationOnScreen(elementLocation);
		int titleBottom = elementLocation[1];

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flyingImage
				.getLayoutParams();
		params.topMargin = top - titleBottom;
		flyingImage.setLayoutParams(params);

		// The snapshot is taken while the row is still visible, and the row is hidden only
		// afterwards, so the overlay stands in for it.
		Bitmap bitmap = captureBitmap(view);
		onCarImageReady(bitmap);

		view.setVisibility(View.INVISIBLE);
	}

	/**
	 * Sends MSG_REFRESH so that RefreshHandler closes the sending dialog 100 ms later.
	 */
	final void postRefresh() {
		Message msg = Message.obtain();
		msg.what = MSG_REFRESH;
		handler.sendMessage(msg);
	}
	
	
}
