/*
 * Shows a saved share point on a 2D map, lets the user tap a new point, and prepares the point to
 * be shared. A tap goes through MapClickListener, which stores the coordinates and calls
 * searchAddress. GeocodeListener then fills nameText, addressText and shareName and calls
 * updateMarker, which sets locationValid. The share button needs locationValid; it captures the
 * map, saves the point to the "share_data" preferences and opens the phone-contact picker. The
 * MapView must get every lifecycle call forwarded, and initViews must run before anything uses
 * aMap.
 */
package com.pelberel.password.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.e.log.Logger;
import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.util.BitmapUtils;
import com.pelberel.util.FileUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.io.File;
import java.io.FileOutputStream;

public class ShareLocationFragment extends BaseFragment implements View.OnClickListener, AMap.OnMapScreenShotListener {
    public static final String TAG = ShareLocationFragment.class.getSimpleName();
    /**
     * This is the preferences file that initData reads and the share button writes, using the keys
     * below.
     */
    public static final String SHARE_PREFS = "share_data";
    public static final String SCREENSHOT_FILE_NAME = "shareScreenShot.jpg";
    public static final String KEY_LONGITUDE = "share_longitude";
    public static final String KEY_LATITUDE = "share_latitude";
    public static final String KEY_NAME = "share_name";
    public static final String KEY_ADDR = "share_addr";

    private static final int MSG_SCREENSHOT_OK = 0;
    private static final int MSG_SCREENSHOT_FAIL = 1;
    private static final int MSG_FILE_ERROR = 2;

    private MapView mapView;// 当前位置VIEW

    /**
     * This keeps the creation bundle so initViews can pass it to mapView.onCreate.
     */
    private Bundle savedState;

    private AMap aMap;
    private GeocodeSearch geocodeSearch;// 地理编码

    /**
     * latitude and longitude are written by MapClickListener. When either is 0, updateMarker
     * treats the point as unknown.
     */
    double latitude;
    double longitude;
    private LatLng latLng;

    /**
     * When true, the next valid updateMarker call moves the camera once. initViews sets it again.
     */
    private boolean needsCenter;
    /**
     * Only the share button checks this flag, and only updateMarker sets it.
     */
    private boolean locationValid = false;

    TextView nameText;
    TextView addressText;
    private Button shareButton;
    /**
     * The name is checked by updateMarker, so an empty name, or one containing "定位", blocks
     * sharing.
     */
    String shareName = "";

    private File screenShotFile;

    private Handler screenShotHandler = new ScreenShotHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        this.savedState = savedInstanceState;
        rootView = inflater.inflate(R.layout.fragment_my_share_detail, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        // A map left from an earlier view is destroyed before the new one is bound.
        if (mapView != null){
            mapView.onDestroy();
        }
        mapView = findView(R.id.map);
        nameText = findView(R.id.tv_share_detail_name);
        addressText = findView(R.id.tv_share_detail_address);
        shareButton = findView(R.id.btn_my_share);
        // The map must be created before getMap, and all later aMap use depends on it.
        mapView.onCreate(savedState);
        aMap = mapView.getMap();
        needsCenter = true;
        geocodeSearch = new GeocodeSearch(getHostActivity());
        shareButton.setOnClickListener(this);

    }

    /**
     * This method restores the last shared point, name and address, then draws it. If nothing was
     * saved, updateMarker shows the position-unavailable toast.
     */
    @Override
    public void initData() {
        // 标记当前位置
        longitude = ListUtil.toDouble(PreferenceUtil
                .getString(getHostActivity(), SHARE_PREFS, KEY_LONGITUDE));
        latitude = ListUtil.toDouble(PreferenceUtil
                .getString(getHostActivity(), SHARE_PREFS, KEY_LATITUDE));
        shareName = PreferenceUtil.getString(getHostActivity(), SHARE_PREFS, KEY_NAME);
        nameText.setText(shareName);
        addressText.setText(PreferenceUtil.getString(getHostActivity(), SHARE_PREFS, KEY_ADDR));

        updateMarker();
    }

    @Override
    public void initListeners() {
        shareButton.setOnClickListener(this);
        // The map tap listener and the geocode listener form the tap-to-address chain described
        // above.
        aMap.setOnMapClickListener(new MapClickListener(this));

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("当前位置");
        initTitleBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    /**
     * Each call clears all overlays and redraws at most one marker.
     */
    final void updateMarker() {//更新位置信息
        Logger.error("latitude:" + latitude + " longitude:" + longitude);
        aMap.clear();
        // Both coordinates must be nonzero. For example, latitude 0 with longitude 116 counts as
        // no position and clears locationValid.
        if (latitude != 0 && longitude != 0) {
            if (shareName != null && !"".equals(shareName) && !shareName.contains("定位")) {
                locationValid = true;
            } else {
                locationValid = false;
            }
            latLng = new LatLng(latitude, longitude);// 定位图标
            if (needsCenter) {
                // The camera moves at zoom level 14, and only on the first valid position after
                // initViews.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
                needsCenter = false;
            }
            aMap.addMarker(new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker(0.0F)));

        } else {
            locationValid = false;
            MessageHelper.showShortToast(getHostActivity(), "无法获取位置信息");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_share:
                // This guard stops sharing when there is no position or usable name.
                if (!locationValid) {
                    com.umeng.socialize.facebook.controller.a.a_2.a(getHostActivity(), "位置获取失败,稍后再试");
                    return;
                }

                // The map is captured before the preferences are saved and the picker opens; its
                // path is not used here.
                takeScreenShot();
                PreferenceUtil.saveValue(
                        getHostActivity(), SHARE_PREFS,
                        KEY_LONGITUDE, Double.toString(longitude));
                PreferenceUtil.saveValue(
                        getHostActivity(), SHARE_PREFS,
                        KEY_LATITUDE, Double.toString(latitude));
                PreferenceUtil.saveValue(
                        getHostActivity(), SHARE_PREFS, KEY_NAME,
                        nameText.getText());
                PreferenceUtil.saveValue(
                        getHostActivity(), SHARE_PREFS, KEY_ADDR,
                        addressText.getText());

                Intent intent = new Intent();

                // VERSION.SDK is the API level as a string. Levels below 7 use the older phone
                // item type, and the rest use phone_v2.
                if (Integer.valueOf(android.os.Build.VERSION.SDK) < 7) {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("vnd.android.cursor.item/phone");
                } else {
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("vnd.android.cursor.item/phone_v2");
                }
                // Request code 0 is handled by the host activity's result callback.
                getHostActivity().startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * This asks AMap to reverse-geocode within 200 metres, using AMap coordinates. GeocodeListener
     * gets the result asynchronously.
     */
    public void searchAddress(LatLonPoint point) {
        // 位置信息查询
        RegeocodeQuery query = new RegeocodeQuery(point, 200,
                GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onMapScreenShot(Bitmap bitmap) {
        Logger.error("onMapScreenShot。。。");
    }

    /**
     * This writes the map view as a JPEG at quality 60 to a cache file, replacing the file from
     * the last call. It returns the file path, or "" if writing failed.
     */
    public String takeScreenShot() {
        Logger.error("调用截屏");
        Bitmap bitmap = BitmapUtils.captureView(mapView);
        String imagePath = "";
        try {
            if (screenShotFile != null) {
                screenShotFile.delete();
            }
            screenShotFile = FileUtils.getCacheFile(SCREENSHOT_FILE_NAME);
            FileOutputStream out = new FileOutputStream(screenShotFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                // The stream is closed even if compression throws.
                out.close();
            }

            imagePath = screenShotFile.toString();
        } catch (Exception e) {
            Logger.error("截屏失败", e);
        }
        return imagePath;
    }
}
