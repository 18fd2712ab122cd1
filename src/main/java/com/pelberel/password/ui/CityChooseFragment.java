/*
 * Shows a searchable city list indexed by letter and fills it by posting to the violation-city
 * endpoint through the host activity. initViews looks up the widgets and hides both GPS rows.
 * initData reads the argument key, attaches a CityAdapter over the cities list and starts the
 * request. initListeners hands search, side-bar and item events to helper classes that reach back
 * into the package-private fields. CityListCallback passes the reply to handleResponse, and
 * onSuccess replaces the list with the sorted cities from the "data" entry.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.pelberel.android.R;
import com.pelberel.bean.CityBean;
import com.pelberel.ui.list.CityAdapter;
import com.pelberel.ui.widget.SideBar;
import com.pelberel.util.JsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CityChooseFragment extends BaseFragment {
    public static final String TAG = CityChooseFragment.class.getSimpleName();

    private TextView gpsCityText;
    private TextView gpsCityTipText;
    StickyListHeadersListView listView;
    EditText searchEdit;
    private SideBar sideBar;
    TextView sideFlag;

    /**
     * Created empty in onCreate and refilled in place by onSuccess, never reassigned, so the
     * reference given to the adapter in initData stays the one that gets updated.
     */
    private List<CityBean> cities;
    CityAdapter adapter;

    private com.android.http.HttpResponseHandler cityListCallback = new CityListCallback(this);
    /**
     * Preference key read from the arguments under TAG; the item click listener saves the chosen
     * city under it, and it stays null when no arguments were given.
     */
    String argKey ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        cities = new ArrayList<CityBean>();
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
        gpsCityText.setVisibility(View.GONE);
        gpsCityTipText = (TextView)findView(R.id.txv_gps_city_tip);
        gpsCityTipText.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        if(getArguments() != null) {
            argKey = getArguments().getString(TAG);
        }

        adapter = new CityAdapter(getHostActivity(), cities);
        listView.setAdapter(adapter);
        // Filters with empty text once before any data arrives; the reply later refills cities and
        // filters again.
        adapter.getFilter().filter("");
        requestCityList();
    }

    public void requestCityList() {
        getHostActivity().postRequest("/tbox/violateRegulationsCity", cityListCallback);
    }

    @Override
    public void initListeners() {
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        sideBar.setLetterSelectListener(new SideBarListener(this));
        listView.setOnItemClickListener(new CityItemClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initTitleBar();
        setTitle("城市选择");
    }

    @Override
    public void onSuccess(Map<String, String> result) {
        List<CityBean> cityBeans = JsonUtils.jsonToObject(result.get("data"), ArrayList.class, CityBean.class);
        // A null or empty reply leaves the cities already on screen.
        if(cityBeans != null && cityBeans.size() != 0) {
            cities.clear();
            cities.addAll(cityBeans);
            Collections.sort(cities, new CityComparator());
            adapter.notifyDataSetChanged();
            adapter.getFilter().filter("");
        }
    }

    /**
     * Orders cities by the first char of getFirstLetter only, as a raw char comparison: "B"
     * against "A" gives 1, and two "C" cities give 0 and keep their order because Collections.sort
     * is stable. Lower case sorts after upper case, since 'a' is 97 and 'Z' is 90.
     */
    static class CityComparator implements Comparator {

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
