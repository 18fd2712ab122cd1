/*
 * Shows stored parking spots in a list and sends the one the user picks. A tap asks for
 * confirmation, then moveCarFromView snapshots the row and flies it up, FlyAnimatorListener grows
 * the car container, and CarScaleListener enlarges the car icon and calls navigateToPark when the
 * growth ends. The reply comes back through ParkRequestCallback and SendResultListener, which swap
 * the list for a result panel showing success or failure. The helper listeners share state through
 * package-private fields such as selectedPark, selectedView and the views they animate.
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

import com.e.storage.PreferenceUtil;
import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.ParkBean;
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
public class ParkListFragment extends BaseFragment implements View.OnClickListener, CarImageCallback {

	public static final String TAG = ParkListFragment.class.getSimpleName();

	RelativeLayout searchListLayout;

	RelativeLayout sendResultLayout;

	private ImageView resultImage;

	private ImageView resultIcon;

	private TextView resultText;

	private TextView resultTipText;

    private Button confirmButton;

	private ImageButton backButton;

	FlipListView listView;

	/**
	 * Row being sent; set by ParkItemClickListener or ArrowTouchListener and read by
	 * ConfirmClickListener2.
	 */
	View selectedView;

	/**
	 * Overlay that receives the row snapshot and performs the fly-away animation.
	 */
	ImageView holderImage;

	ImageView arrowImage;

	/**
	 * Its height is animated by animateListHeight; long-press arrow positions are measured from
	 * its top.
	 */
	RelativeLayout carImageContainer;

	RelativeLayout titleBar;

	ImageView carIcon;

	ProgressBar progressBar;

	private RelativeLayout.LayoutParams containerLayoutParams;

	TextView upTipText;

	private List<ParkBean> parkList = new ArrayList<ParkBean>();

	private BaseAdapter adapter;

	/**
	 * Created in onActivityCreated and released in onDestroy; soundId is the sound
	 * FlyAnimatorListener plays.
	 */
	SoundPool soundPool;

	int soundId;

	/**
	 * Park whose location navigateToPark posts; it stays set after a failed send so
	 * ResendClickListener can retry it.
	 */
	ParkBean selectedPark;

	/**
	 * Message code that ListMessageHandler matches to hide the tip dialog.
	 */
	private static final int MSG_REFRESH = 1;

	private String sendingText = "发送中...";

	boolean isSent = false;

    private com.android.http.HttpResponseHandler naviCallback = new ParkRequestCallback(this);

	ResponseHandler sendCallback = new SendResultListener(this);

	/**
	 * Built at construction, so its messages run on the looper of the thread that constructs the
	 * fragment.
	 */
	final Handler handler = new ListMessageHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_park_list, container, false);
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
		holderImage = (ImageView) findView(R.id.viewHoder);
		carImageContainer = (RelativeLayout) findView(R.id.carImgCon);
		titleBar = (RelativeLayout) findView(R.id.cstm_title);
		carIcon = (ImageView) findView(R.id.ivCar);
		arrowImage = (ArowImageView) findView(R.id.ivArrow);
		progressBar = (ProgressBar) findView(R.id.progressBar);
		adapter = new ParkAdapter(getHostActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ParkItemClickListener(this));
		listView.setCallback(new ArrowTouchListener(this));
	}

	@Override
	public void initData() {

		// Reads the park JSON stored under mapParkJson in the local_data preferences.
		String json = PreferenceUtil.getString(getHostActivity(), "local_data", "mapParkJson");
		List<ParkBean> list = null;
		// A parse failure is ignored and leaves list null, so the list below ends up empty.
		try {
			list = JsonUtils.jsonToObject(json, ArrayList.class, ParkBean.class);
		} catch (Exception e) {
		}
		// Clearing first makes a repeated call replace the rows instead of appending duplicates.
		parkList.clear();
		if (!ListUtil.isEmpty(list)) {
			parkList.addAll(list);
		}

		adapter.notifyDataSetChanged();

	}

	/**
	 * Binds parkList entries to recycled row views and tags each row with its ParkBean for the
	 * click and gesture listeners.
	 */
	class ParkAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public ParkAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ParkItemViewHolder holder;

			// Only a fresh row needs inflating and a holder; recycled rows carry theirs in the
			// default tag.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.fragment_park_pager, null);

				holder = new ParkItemViewHolder();
				holder.indexText = (TextView) convertView.findViewById(R.id.tv_poi_index);
				holder.stationText = (TextView) convertView.findViewById(R.id.txv_park_station);
				holder.addressText = (TextView) convertView.findViewById(R.id.txv_station_addr);
				holder.distanceText = (TextView) convertView.findViewById(R.id.txv_station_dis);

				convertView.setTag(holder);

			} else {
				holder = (ParkItemViewHolder) convertView.getTag();
			}

			// An out-of-range position leaves a recycled row with its previous text and ParkBean
			// tag.
			if (parkList != null && parkList.size() > position) {
				holder.indexText.setText((position + 1) + ". ");
				holder.stationText.setText(parkList.get(position).getName());
				holder.addressText.setText(parkList.get(position).getAddress());
				holder.distanceText.setText("大约距离" + parkList.get(position).getDistance() + "米");
				convertView.setTag(holder);
				// Keyed tag read back by ParkItemClickListener and ArrowTouchListener; the view id
				// serves only as a unique key here.
				convertView.setTag(R.id.txv_station_addr, parkList.get(position));
			}

			return convertView;
		}

		@Override
		public int getCount() {
			return parkList.size();
		}

		@Override
		public Object getItem(int position) {
			return parkList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

	}

	class ParkItemViewHolder {
		TextView indexText;
		TextView stationText;
		TextView addressText;
		TextView distanceText;
	}

	public void onSendIdle() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on onActivityCreated having created soundPool; the sound is unloaded before the
		// pool is released.
		soundPool.unload(soundId);
		soundPool.release();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("停车场");
		initTitleBar();
		backButton.setOnClickListener(this);
		setRightButton(R.drawable.imb_travel_map_selecter, this);
		// Up to 10 simultaneous streams on the system stream; the sound is loaded once and
		// replayed at each fly-away.
		soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId = soundPool.load(getHostActivity(), R.raw.souku, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			getActivity().onBackPressed();
			break;
		case R.id.right_btn:
			getHostActivity().showFragment(ParkMapFragment.class, ParkMapFragment.TAG, 1, true);
			break;

		default:
			break;
		}

	}

	@Override
	public void onCarImageReady(Bitmap carBitmap) {

		// Hides the tip and the arrow so only the flying snapshot is visible.
		upTipText.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.INVISIBLE);

		holderImage.setImageBitmap(carBitmap);
		holderImage.setVisibility(View.VISIBLE);

		RelativeLayout.LayoutParams imgCarParams = (RelativeLayout.LayoutParams) holderImage.getLayoutParams();
		AnimatorSet bouncer = new AnimatorSet();
		// Moving translationY to minus the top margin set by moveCarFromView lifts the snapshot by
		// exactly that margin, so a margin of 540 gives -540. It also spins half a turn, fades to
		// 10% and shrinks to 5% over one second.
		bouncer.play(ObjectAnimator.ofFloat(holderImage, "translationY", 0f, -imgCarParams.topMargin))
				.with(ObjectAnimator.ofFloat(holderImage, "rotation", 0f, 180))
				.with(ObjectAnimator.ofFloat(holderImage, "alpha", 1f, 0.1f))
				.with(ObjectAnimator.ofFloat(holderImage, "scaleX", 1f, 0.05f))
				.with(ObjectAnimator.ofFloat(holderImage, "scaleY", 1f, 0.05f));
		bouncer.setDuration(1000);
		// When this set ends, FlyAnimatorListener grows the car container, continuing the send
		// sequence.
		bouncer.addListener(new FlyAnimatorListener(this));
		bouncer.start();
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
	 * Grows or shrinks the car container from its current height to targetY in 500 ms;
	 * CarScaleListener scales the car alongside it and triggers navigateToPark when the height
	 * animation ends.
	 */
	final void animateListHeight(int targetY) {

		final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) carImageContainer.getLayoutParams();

		ValueAnimator animator = ValueAnimator.ofInt(carImageContainer.getHeight(), targetY);
		animator.setDuration(500);
		animator.addUpdateListener(new HeightUpdateListener3(this, lp));
		animator.addListener(new CarScaleListener(this, targetY));
		animator.start();

	}

	// Copies the view's drawing cache into a new bitmap, or returns null if no cache could be built.
	public static Bitmap captureViewBitmap(View v) {
		boolean flag;
		int i;
		v.clearFocus();
		v.setPressed(false);
		// Saves the caching flag and the background colour so both can be restored in either
		// branch below.
		flag = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);
		i = v.getDrawingCacheBackgroundColor();
		// A transparent background colour is forced; if the old colour was not zero, the existing
		// cache was drawn with it and is destroyed so the rebuild uses the new one.
		v.setDrawingCacheBackgroundColor(0);
		if (i != 0)
			v.destroyDrawingCache();
		v.buildDrawingCache();
		Bitmap bitmap = v.getDrawingCache();
		Bitmap bitmap2;
		if (bitmap == null) {
			bitmap2 = null;
			v.setWillNotCacheDrawing(flag);
			v.setDrawingCacheBackgroundColor(i);
		} else {
			// A copy is needed because destroyDrawingCache on the next line frees the cache
			// bitmap.
			bitmap2 = Bitmap.createBitmap(bitmap);
			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(flag);
			v.setDrawingCacheBackgroundColor(i);
		}
		return bitmap2;
	}

	/**
	 * Fills the result panel with success visuals and makes the confirm button open MainFragment;
	 * each call replaces the button's listener.
	 */
	final void showSendSuccess() {
		resultImage.setImageResource(R.drawable.imv_send_success_icon);
		resultIcon.setImageResource(R.drawable.imv_send_success_icon_2);
		resultText.setText(getString(R.string.tv_send_result_succ));
		resultTipText.setText(getString(R.string.tv_send_result_succ_tip));
		confirmButton.setText(getString(R.string.btn_poi_confirm));
		resultText.setTextColor(getResources().getColor(R.color.green));
		confirmButton.setOnClickListener(new NaviClickListener2(this));
	}

	/**
	 * Failure variant: the button becomes a resend that reposts selectedPark.
	 */
	final void showSendFailure() {
		resultImage.setImageResource(R.drawable.imv_send_failture_icon);
		resultIcon.setImageResource(R.drawable.imv_send_failture_icon_2);
		resultText.setText(getString(R.string.tv_send_result_fail));
		resultTipText.setText(getString(R.string.tv_send_result_fail_tip));
		confirmButton.setText(getString(R.string.btn_poi_resend));
		resultText.setTextColor(getResources().getColor(R.color.black));
		confirmButton.setOnClickListener(new ResendClickListener(this));
	}

	final void navigateToPark() {
		// With no selected park, nothing is posted and the tip dialog never appears.
		if (selectedPark != null) {
			// This dialog stays until ParkRequestCallback sends MSG_REFRESH through the handler,
			// on success or failure.
			MessageHelper.showTipDialog(getHostActivity(), sendingText);
			Map<String, String> parameters = new HashMap<String, String>();
			parameters.put("lon", selectedPark.getLongitude());
			parameters.put("lat", selectedPark.getLatitude());
			parameters.put("address", selectedPark.getAddress());
			parameters.put("name", selectedPark.getName());

            getHostActivity().postWithToken("/tbox/navi", naviCallback, parameters);
		}

	}

	/**
	 * A positive answer animates and sends the selected row; a negative one only closes the
	 * dialog.
	 */
	protected void confirmSendDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setMessage("是否确定下发该地点?");
		builder.setTitle("");
		builder.setPositiveButton("确定", new ConfirmClickListener2(this));
		builder.setNegativeButton("取消", new CancelClickListener2(this));
		builder.create().show();
	}

	// Places a snapshot of the chosen row over it and starts the fly-away animation.
	void moveCarFromView(View view) {
		int[] locations = new int[2];
		view.getLocationOnScreen(locations);
		int viewY = locations[1];
		titleBar.getLocationOnScreen(locations);
		// Offset of the row below the title bar: a row at screen y 620 and a title bar at 80 give
		// the snapshot a top margin of 540.
		int offsetY = viewY - locations[1];
		RelativeLayout.LayoutParams holderParams = (RelativeLayout.LayoutParams) holderImage.getLayoutParams();
		holderParams.topMargin = offsetY;
		holderImage.setLayoutParams(holderParams);
		// The snapshot is taken while the row is still visible and the row is hidden afterwards,
		// so the copy takes its place on screen.
		onCarImageReady(captureViewBitmap(view));
		view.setVisibility(View.INVISIBLE);
	}

	/**
	 * Queues MSG_REFRESH so ListMessageHandler hides the sending dialog on its own looper's
	 * thread.
	 */
	final void sendRefreshMessage() {
		Message msg = Message.obtain();
		msg.what = MSG_REFRESH;
		handler.sendMessage(msg);
	}

}
