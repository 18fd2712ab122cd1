/*
 * Shows a stored list of places and sends a chosen place to the navigation endpoint with an
 * animated hand-off. PoiAdapter renders poiList, which initData loads from preferences, and tags
 * each row with its bean so listeners can recover it. A tap opens a confirm dialog; its positive
 * button, like a flip-up from FlipListener, calls animateFromView. That captures the row as a
 * bitmap, flies it upward, and then grows the car image container. sendNavigation posts the
 * selected place, and SendPoiCallback and SendResultCallback3 switch to the result layout to show
 * success, or failure with a resend button.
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
import com.pelberel.bean.PoiSearchBean;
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
public class PoiSearchFragment extends BaseFragment implements View.OnClickListener,
        CarImageCallback {

    public final static String TAG = PoiSearchFragment.class.getSimpleName();
    /**
     * Must equal the what value that HideLoadingHandler acts on (1).
     */
    private static final int MSG_RESET = 1;

    private BaseAdapter adapter;
    RelativeLayout carImageContainer;
    RelativeLayout searchLayout;
    RelativeLayout resultLayout;
    RelativeLayout titleLayout;
    
    private ImageView resultImage;
    ImageView flyIcon;
    ImageView arrowImage;
    ImageView carImage;
    private ImageView resultIconImage;
    private TextView resultText;
    private TextView resultTipText;
    TextView upTipText;
    private Button sendConfirmButton;
    
    private ImageButton leftButton;

    FlipListView listView;
    ProgressBar progressBar;

    View selectedView;
    SoundPool soundPool;
    int soundId;

    PoiSearchBean selectedPoi;

    /**
     * Filled only by initData. The adapter reads it on every getCount and getView, so any change
     * needs notifyDataSetChanged.
     */
    private List<PoiSearchBean> poiList = new ArrayList<PoiSearchBean>();
    private String sendingText = "发送中...";

    /**
     * Receives the /tbox/navi reply to the request sent by sendNavigation.
     */
    private com.android.http.HttpResponseHandler sendCallback = new SendPoiCallback(this);

    /**
     * Passed by SendPoiCallback to handleResponse, which turns a parsed reply into the success or
     * failure screen.
     */
    ResponseHandler flyResultCallback = new SendResultCallback3(this);

    /**
     * Hides the tip dialog on its own looper when postHideLoading sends it a message.
     */
    final Handler handler = new HideLoadingHandler(this);
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Logger.error("onCreateView()");
        rootView = inflater
                .inflate(R.layout.fragment_poi_search_list, container, false);

        return rootView;
    }

    @Override
    public void initViews() {
        searchLayout = (RelativeLayout) findView(R.id.rl_poi_search_list);
        resultLayout = (RelativeLayout) findView(R.id.rl_send_result);
        resultImage = (ImageView) findView(R.id.iv_result);
        resultIconImage = (ImageView) findView(R.id.iv_result_icon);
        resultText = (TextView) findView(R.id.tv_result);
        resultTipText = (TextView) findView(R.id.tv_result_tip);
        upTipText = (TextView) findView(R.id.tv_up_tip);
        sendConfirmButton = (Button) findView(R.id.btn_poi_conform);
        leftButton = (ImageButton) findView(R.id.left_btn);
        listView = (FlipListView) findView(R.id.lv_poi_search_list);
        flyIcon = (ImageView) findView(R.id.viewHoder);
        carImageContainer = (RelativeLayout) findView(R.id.carImgCon);
        titleLayout = (RelativeLayout) findView(R.id.cstm_title);
        carImage = (ImageView) findView(R.id.ivCar);
        arrowImage = (ArowImageView) findView(R.id.ivArrow);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        
        // Each row carries its bean as a keyed tag, which both the tap listener and the flip
        // callback read back.
        adapter = new PoiAdapter(getHostActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PoiItemClickListener(this));
        listView.setCallback(new FlipListener(this));
    }

    @Override
    public void initData() {
    	String string = PreferenceUtil.getString(getHostActivity(), "local_data", "poi_search_list");
        List<PoiSearchBean> list = null;
        try {
	        list = JsonUtils.jsonToObject(string, ArrayList.class, PoiSearchBean.class);
        } catch (Exception e) {
            // unreadable stored data leaves the list empty
        }
        
        // poiList is cleared first, so calling initData again replaces the rows instead of
        // appending duplicates.
        poiList.clear();
        if (!ListUtil.isEmpty(list)) {
        	poiList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        leftButton.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pool is built in onActivityCreated; unloading and releasing it here frees its sound
        // and streams when the fragment is destroyed.
        soundPool.unload(soundId);
        soundPool.release();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.error("onActivityCreated()");
        
        setTitle("");
        initTitleBar();
        setRightButton(R.drawable.imb_travel_map_selecter, this);
        
        // Allows up to 10 simultaneous streams on the system stream. FlyAnimatorListener2 plays
        // soundId when the fly animation starts.
        soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(getHostActivity(), R.raw.souku, 0);
    }

    class PoiAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public PoiAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return poiList.size();
        }

        @Override
        public Object getItem(int position) {
            return poiList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PoiViewHolder poiViewHolder;
            // Inflates a row only when no recycled view is offered, and caches its four text views
            // in a holder stored as the view's plain tag.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.fragment_poi_search_list_item, null);
                poiViewHolder = new PoiViewHolder();
                poiViewHolder.indexText = (TextView) convertView
                        .findViewById(R.id.tv_poi_index);
                poiViewHolder.typeText = (TextView) convertView
                        .findViewById(R.id.tv_poi_type);
                poiViewHolder.nameText = (TextView) convertView
                        .findViewById(R.id.tv_poi_name);
                poiViewHolder.addressText = (TextView) convertView
                        .findViewById(R.id.tv_poi_address);

                convertView.setTag(poiViewHolder);
            } else {
                poiViewHolder = (PoiViewHolder) convertView.getTag();
            }

            // A position past the end of the list returns the view unfilled, so it keeps whatever
            // a recycled row last showed.
            if (poiList == null || poiList.size() <= position) {
                return convertView;
            }

            poiViewHolder.indexText.setText(String.valueOf(position + 1)
                    + ".");
            poiViewHolder.typeText.setText(poiList.get(position).getType());
            poiViewHolder.nameText.setText(poiList.get(position).getName());
            poiViewHolder.addressText.setText(poiList.get(position).getAddress());

            convertView.setTag(poiViewHolder);
            // The keyed tag carries the bean itself. PoiItemClickListener and FlipListener read it
            // back under the same id to set selectedPoi.
            convertView.setTag(R.id.tv_poi_address, poiList.get(position));
            return convertView;
        }

    }

    class PoiViewHolder {
        RelativeLayout container;
        TextView indexText;
        TextView typeText;
        TextView nameText;
        TextView addressText;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left_btn:
            getActivity().onBackPressed();
            break;
        case R.id.right_btn:
            getHostActivity().showFragment(PoiSearchMapFragment.class, PoiSearchMapFragment.TAG,
                    1, true);
            break;
        default:
            break;
        }
    }

    /**
     * Flies the captured row image. The icon starts at the top margin set in animateFromView. Over
     * 1000 ms it translates up by that margin while turning 180 degrees, fading to 0.1 alpha and
     * shrinking to 5 percent. For example, a 520 px margin moves it 520 px up, to margin zero.
     */
    @Override
    public void onCarImageReady(Bitmap bitmap) {
        // The tip text and the arrow are hidden so that only the flying icon shows.
        upTipText.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.INVISIBLE);

        flyIcon.setImageBitmap(bitmap);
        flyIcon.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flyIcon
                .getLayoutParams();

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .play(ObjectAnimator.ofFloat(flyIcon, "translationY", 0,
                        -params.topMargin))
                .with(ObjectAnimator.ofFloat(flyIcon, "rotation", 0, 180))
                .with(ObjectAnimator.ofFloat(flyIcon, "alpha", 1f, 0.1f))
                .with(ObjectAnimator.ofFloat(flyIcon, "scaleX", 1f, 0.05f))
                .with(ObjectAnimator.ofFloat(flyIcon, "scaleY", 1f, 0.05f));
        animatorSet.setDuration(1000);
        animatorSet.addListener(new FlyAnimatorListener2(this));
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
     * Animates the car image container's height from its current value to addtionalHeight over 500
     * ms; the argument is the final height, not an increment. For example, going from 300 to 900
     * hands interpolated integers to HeightUpdateListener5 on each frame, and
     * ArrowAnimatorListener also receives the target.
     */
    final void animateCarHeight(final int addtionalHeight) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) carImageContainer
                .getLayoutParams();

        ValueAnimator animator = ValueAnimator.ofInt(
                carImageContainer.getHeight(), addtionalHeight);
        animator.setDuration(500);
        animator.addUpdateListener(new HeightUpdateListener5(this, params));
        animator.addListener(new ArrowAnimatorListener(this, addtionalHeight));
        animator.start();
    }

    /**
     * Snapshots a view through its drawing cache. Caching is forced on with a transparent
     * background, the cache is built, and a bitmap is made from it before the cache is destroyed.
     * The view's original caching flag and background color are restored on both paths. Returns
     * null when no cache bitmap comes back.
     */
    public static Bitmap captureViewBitmap(final View view) {
        view.clearFocus();
        view.setPressed(false);
        final boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        final int color = view.getDrawingCacheBackgroundColor();
        view.setDrawingCacheBackgroundColor(0);
        // A cache built under a non-zero background would keep that color, so it is discarded and
        // rebuilt with the transparent one.
        if (color != 0) {
            view.destroyDrawingCache();
        }
        view.buildDrawingCache();
        final Bitmap cacheBitmap = view.getDrawingCache();
        if (cacheBitmap == null) {
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return null;
        } else {
            // The result is created before destroyDrawingCache, because destroying the cache
            // releases the bitmap that getDrawingCache returned.
            Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return bitmap;
        }

    }

    /**
     * Switches the result screen to its success state; clicks on the button then go to
     * OpenConfirmPageClickListener.
     */
    final void showSendSuccess() {
        resultImage.setImageResource(R.drawable.imv_send_success_icon);
        resultIconImage.setImageResource(R.drawable.imv_send_success_icon_2);
        resultText.setText(getString(R.string.tv_send_result_succ));
        resultTipText.setText(getString(R.string.tv_send_result_succ_tip));
        sendConfirmButton.setText(getString(R.string.btn_poi_confirm));
        resultText.setTextColor(getResources().getColor(R.color.green));
        sendConfirmButton.setOnClickListener(new OpenConfirmPageClickListener(this));
    }

    /**
     * Switches to the failure state. The button is relabeled for resending, and
     * ResendClickListener2 calls sendNavigation again with the same selectedPoi.
     */
    final void showSendFailure() {
        resultImage.setImageResource(R.drawable.imv_send_failture_icon);
        resultIconImage.setImageResource(R.drawable.imv_send_failture_icon_2);
        resultText.setText(getString(R.string.tv_send_result_fail));
        resultTipText.setText(getString(R.string.tv_send_result_fail_tip));
        sendConfirmButton.setText(getString(R.string.btn_poi_resend));
        resultText.setTextColor(getResources().getColor(R.color.black));
        sendConfirmButton.setOnClickListener(new ResendClickListener2(this));
    }

    /**
     * Posts the selected place's longitude, latitude, address and name to /tbox/navi. With no
     * selection it returns before showing the tip dialog, so nothing needs hiding. SendPoiCallback
     * hides the dialog on both outcomes through postHideLoading.
     */
    final void sendNavigation() {
        if (selectedPoi == null) {
            return;
        }

        MessageHelper.showTipDialog(getHostActivity(), sendingText);

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("lon", selectedPoi.getLongitude());
        parameters.put("lat", selectedPoi.getLatitude());
        parameters.put("address", selectedPoi.getAddress());
        parameters.put("name", selectedPoi.getName());

        getHostActivity().postWithToken("/tbox/navi", sendCallback, parameters);
    }

    /**
     * Asks for confirmation before sending. The positive button runs ConfirmDialogListener, which
     * calls animateFromView on selectedView; the negative button only dismisses the dialog.
     */
    protected void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否确定下发该地点?");
        builder.setTitle("");
        builder.setPositiveButton("确定", new ConfirmDialogListener(this));
        builder.setNegativeButton("取消", new CancelDialogListener(this));
        builder.create().show();
    }

    /**
     * Aligns the flying icon with the tapped row by measuring both on screen: a row at y 620 under
     * a title bar at y 100 gets topMargin 520. The row is captured first and hidden last, leaving
     * an empty slot where the icon took off.
     */
    void animateFromView(View view) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        int y1 = viewLocation[1];
        titleLayout.getLocationOnScreen(viewLocation);
        int y2 = viewLocation[1];

        int y = y1 - y2;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) flyIcon
                .getLayoutParams();
        params.topMargin = y;
        flyIcon.setLayoutParams(params);

        Bitmap bitmap = captureViewBitmap(view);

        onCarImageReady(bitmap);

        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Queues the hide on handler instead of calling hideTipDialog directly, so the hide runs on
     * the handler's looper whichever thread calls this.
     */
    final void postHideLoading() {
        Message message = Message.obtain();
        message.what = MSG_RESET;

        handler.sendMessage(message);
    }

}
