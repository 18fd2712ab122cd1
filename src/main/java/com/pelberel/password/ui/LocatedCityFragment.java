/*
 * Shows a searchable city list indexed by letter, plus a row with the city found by AMap location.
 * The list is seeded from a file cache and refreshed from the city-list endpoint. onCreate loads
 * the cache, onResume starts location updates that onPause removes, and initData attaches the
 * adapter and posts the request. LocatedCityCallback passes the reply to handleResponse, and
 * onSuccess flattens provinces into cities, sorts them and rewrites the cache. The search,
 * side-bar, item and GPS-row handlers are separate classes that read the package-private fields.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.e.log.Logger;
import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.pelberel.android.R;
import com.pelberel.bean.CityBean;
import com.pelberel.bean.CityBean_1;
import com.pelberel.bean.ProvinceBean;
import com.pelberel.ui.list.CityAdapter;
import com.pelberel.ui.widget.SideBar;
import com.pelberel.util.FileUtils;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LocatedCityFragment extends BaseFragment {
    public static final String TAG = LocatedCityFragment.class.getSimpleName();

    TextView gpsCityText;
    StickyListHeadersListView listView;
    EditText searchEdit;
    private SideBar sideBar;
    TextView sideFlag;

    private List<CityBean> cities;
    CityAdapter adapter;

    private com.android.http.HttpResponseHandler cityListCallback = new LocatedCityCallback(this);
    String argKey ;

    /**
     * Set in onResume; it stays null if that step throws before the assignment, which is why
     * onPause checks it.
     */
    LocationManagerProxy locationManager = null;
    /**
     * Shown in the GPS row until a location arrives; LocateClickListener treats text containing
     * its locating word as still locating.
     */
    String locatingHint = "定位中...";
    AMapLocationListener locationListener = new LocatedLocationListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the list that onSuccess saved under TAG; with no cache the list starts empty and
        // fills from the request.
        Object object = FileUtils.loadCache(TAG);
        if(object != null) {
            try {
                // An object that is not a List makes this cast throw, and the fragment falls back
                // to an empty list.
                cities = (List<CityBean>) object;
            } catch (Exception ex) {
                cities = new ArrayList<CityBean>();
                Logger.error("读取缓存城市失败");
            }
        } else {
            cities = new ArrayList<CityBean>();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            locationManager = LocationManagerProxy.getInstance(getHostActivity());
            // Asks for updates every 5000 ms or 10 m and registers again on each resume; any
            // exception is only printed, and the GPS row keeps its hint.
            locationManager.requestLocationUpdates(
                    "lbs", 5000, 10, locationListener);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        if(locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_slt_city, container, false);

        return rootView;
    }

    @Override
    public void initViews() {
        listView = (StickyListHeadersListView)findView(R.id.list_view);
        searchEdit = (EditText)findView(R.id.search_city);
        sideBar = (SideBar)findView(R.id.sideBar);
        sideFlag = (TextView)findView(R.id.txv_side_flag);
        gpsCityText = (TextView)findView(R.id.txv_gps_city);
        // Starts with the locating hint, so a tap before any fix counts as a retry in
        // LocateClickListener.
        gpsCityText.setText(locatingHint);
    }

    @Override
    public void initData() {
        if(getArguments() != null) {
            argKey = getArguments().getString(TAG);
        }

        adapter = new CityAdapter(getHostActivity(), cities);
        listView.setAdapter(adapter);
        adapter.getFilter().filter("");
        requestCityList();
    }

    public void requestCityList() {
        getHostActivity().postRequest("/tbox/cityList", cityListCallback);
    }

    @Override
    public void initListeners() {
        searchEdit.addTextChangedListener(new LocatedSearchTextWatcher(this));
        sideBar.setLetterSelectListener(new LocatedSideBarListener(this));
        listView.setOnItemClickListener(new LocatedCityItemClickListener(this));

        gpsCityText.setOnClickListener(new LocateClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initTitleBar();
        setTitle("城市选择");
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        List<ProvinceBean> provinces = JsonUtils.jsonToObject(result.get("data"), ArrayList.class, ProvinceBean.class);
        // An empty province list ends here and keeps the current cities.
        if(ListUtil.isEmpty(provinces)) return;

        // Flatten the provinces' children into one city list
        List<CityBean> cityBeans = new ArrayList<CityBean>();
        for(ProvinceBean province : provinces) {
            // Each province's children are parsed as a CityBean_1 list; a province with none adds
            // nothing.
            List<CityBean_1> cityBeans_1 = JsonUtils.jsonToObject(province.getChildren(), ArrayList.class, CityBean_1.class);
            if(!ListUtil.isEmpty(cityBeans_1)) {
                for(CityBean_1 city_1 : cityBeans_1) {
                    CityBean city = new CityBean();
                    city.setCity(city_1.getCity());
                    // Name and code both take getCity, so LocatedCityItemClickListener writes the
                    // same text under both violation keys.
                    city.setName(city_1.getCity());
                    city.setFirstLetter(city_1.getFl());
                    city.setProvince(province.getCity());
                    cityBeans.add(city);
                }
            }
        }

        // Refresh and re-cache only when the city count changed
        if(cityBeans.size() != cities.size()) {
            // For example, a cache of 300 cities and a reply of 300 keep the cached list and file
            // even if names differ, while a reply of 301 replaces both.
            cities.clear();
            cities.addAll(cityBeans);
            Collections.sort(cities, new LocatedCityComparator());
            adapter.notifyDataSetChanged();
            adapter.getFilter().filter("");

            // The sorted list is saved so the next onCreate can show it before the request
            // returns.
            FileUtils.saveCache(TAG, cities);
        }
    }

    /**
     * Sorts on the first char of getFirstLetter alone, case-sensitively: "a" (97) comes after "Z"
     * (90), and equal chars return 0 and keep their flattened order under the stable
     * Collections.sort.
     */
    static class LocatedCityComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            CityBean first = (CityBean)lhs;
            CityBean second = (CityBean)rhs;
            return compareByFirstLetter(first, second);
        }

        public int compareByFirstLetter(CityBean first, CityBean second) {
            char firstStr = first.getFirstLetter().charAt(0);
            char secondStr = second.getFirstLetter().charAt(0);
            return firstStr == secondStr ? 0 : (firstStr > secondStr ? 1 : -1);
        }
    }
}
