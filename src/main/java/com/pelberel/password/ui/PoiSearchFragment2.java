/*
 * Searches for points of interest with the AMap SDK and keeps a saved history of submitted
 * queries. Typing shows the tip list, and clearing the box brings back the history list. A search
 * from the right button or a history tap goes through submitSearch, which puts the query at the
 * front of historyBeans, saves the list as JSON and starts an asynchronous PoiSearch.
 * onPoiSearched fills searchBeans and searchTitles in step, saves searchBeans and shows the
 * titles. The listener classes in this package read and change the package-private fields, and a
 * single location fix at start supplies defaultCity.
 */
package com.pelberel.password.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.pelberel.util.StringUtils;
import com.pelberel.android.R;
import com.pelberel.bean.PoiBean;
import com.pelberel.bean.PoiSearchBean;
import com.e.storage.PreferenceUtil;
import com.e.log.Logger;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchFragment2 extends BaseFragment implements
		TextWatcher, View.OnClickListener, AMapLocationListener, PoiSearch.OnPoiSearchListener {
	
	public final static String TAG = PoiSearchFragment2.class.getSimpleName();
	
	public static final int TYPE_HISTORY = 0x0;
	public static final int TYPE_SEARCH = 0x1;
	/**
	 * Set only when a non-null fix arrives in onLocationChanged(AMapLocation).
	 */
	private AMapLocation currentLocation;

	private ListView historyListView, searchTipListView;
	/**
	 * Package-private, like the other non-private fields below, so the listener classes in this
	 * package can reach it.
	 */
	BaseAdapter historyAdapter;
	private BaseAdapter searchAdapter;
	private RelativeLayout historyHeader;
	RelativeLayout clearHistoryLayout;
	private RelativeLayout searchResultLayout, poiListLayout;
	private Button rightButton;
	EditText searchInput;

	TextView historyTipText;

	/**
	 * poiQuery holds the latest query, and onPoiSearched compares each result's query against it.
	 */
	private PoiResult poiResult;
	private PoiSearch.Query poiQuery;
	private PoiSearch poiSearch;

	/**
	 * Newest first; saved as JSON under local_data/poi_history_json after every change and
	 * reloaded in initData.
	 */
	List<PoiBean> historyBeans = new ArrayList<PoiBean>();
	/**
	 * Filled in step with searchTitles, so index i of one list matches index i of the other.
	 */
	private List<PoiSearchBean> searchBeans = new ArrayList<PoiSearchBean>();
	List<String> searchTitles = new ArrayList<String>();

	private String keyword;

	/**
	 * searchPoi always resets this to 0, so only the first page of 20 is requested.
	 */
	private int pageNum = 0;
	private String searchingText = "正在搜索...";
	private String searchCity = "";
	/**
	 * Empty until the first location fix; searchPoi falls back to it when the query names no city.
	 */
	private String defaultCity = "";

	/**
	 * Null again once stopLocating has run.
	 */
	private LocationManagerProxy locationManager = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_poi_search, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		historyListView = (ListView) findView(R.id.lv_search_history);
		searchTipListView = (ListView) findView(R.id.lv_search_tip);

		historyAdapter = new HistoryAdapter(getHostActivity());
		searchAdapter = new SearchAdapter(getHostActivity());

		rightButton = (Button) findView(R.id.right_btn);
		searchInput = (EditText) findView(R.id.et_poi_search);

		historyHeader = (RelativeLayout) LayoutInflater.from(getHostActivity()).inflate(
				R.layout.fragment_poi_list_header, null);

		// The header is added before setAdapter at the end of this method; on older Android
		// versions, adding a header after setAdapter throws.
		historyListView.addHeaderView(historyHeader);

		historyTipText = (TextView) findView(R.id.tv_poi_tip);
		clearHistoryLayout = (RelativeLayout) findView(R.id.rl_poi_healer);
		searchResultLayout = (RelativeLayout) findView(R.id.rl_search_result);
		poiListLayout = (RelativeLayout) findView(R.id.rl_poi);

		// Each edit reaches onTextChanged, which switches between the history list and the tip
		// list.
		searchInput.addTextChangedListener(this);

		rightButton.setOnClickListener(this);

		historyListView.setAdapter(historyAdapter);
		searchTipListView.setAdapter(searchAdapter);
	}

	@Override
	public void initData() {
		String json = PreferenceUtil.getString(getHostActivity(), "local_data",
				"poi_history_json");
		List<PoiBean> beans = null;
		
		try {
			// A missing or malformed string throws here; the exception is dropped and beans stays
			// null, which is then treated as no history.
			beans = JsonUtils.jsonToObject(json, ArrayList.class,
					PoiBean.class);
		}
		catch(Exception e) {
		}
		
		// Cleared first so that a repeated initData does not duplicate entries.
		historyBeans.clear();
		
		// A non-empty history makes the clear row active with clearHistoryListener; otherwise the
		// row shows the no-record tip and ignores taps.
		if (ListUtil.isEmpty(beans) == false) {
			historyBeans.addAll(beans);
			
			historyTipText.setText("清除搜索历史");
			clearHistoryLayout
					.setBackgroundResource(R.drawable.imv_bg_poi_his_2);
			clearHistoryLayout.setOnClickListener(clearHistoryListener);
			historyAdapter.notifyDataSetChanged();
		} else {
			historyTipText.setText("无任何记录");
			clearHistoryLayout.setOnClickListener(null);
			clearHistoryLayout
					.setBackgroundResource(R.drawable.imv_bg_poi_his_1);
		}
		
		
		
	}

	@Override
	public void initListeners() {
		
		searchTipListView.setOnItemClickListener(new SearchTipClickListener(this));
		historyListView.setOnItemClickListener(new HistoryItemClickListener(this));
		
	}

	
	/**
	 * Shared by initData and submitSearch when they switch the clear row to its active state.
	 */
	View.OnClickListener clearHistoryListener = new ClearHistoryClickListener(this);
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		initTitleBar();
		locationManager = LocationManagerProxy.getInstance(getHostActivity());
		// Requests updates every 2000 ms or 10 m; onLocationChanged stops them after the first
		// callback, so only one fix is used.
		locationManager.requestLocationUpdates(
				"lbs", 2000, 10, this);
	}

	@Override
	public void onDestroyView() {
		// Stops location updates before the view goes away; stopLocating does nothing if they were
		// already stopped.
		stopLocating();
		super.onDestroyView();
	}

	/**
	 * Rows show the name and address of the historyBeans entries in list order, newest first.
	 */
	class HistoryAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public HistoryAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			getItemViewType(position);
			HistoryViewHolder holder = null;

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_poi_list_item, null);

				holder = new HistoryViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.iv_poi_location);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_poi_name);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.tv_poi_address);
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}

			if (historyBeans != null && historyBeans.size() > position) {
				holder.nameText.setText(historyBeans.get(position).getName());
				holder.addressText.setText(historyBeans.get(position)
						.getAddress());
				convertView.setTag(holder);
				// The PoiBean is stored under a keyed tag so that HistoryItemClickListener can
				// read it from the row view, while the plain tag keeps the holder.
				convertView.setTag(R.id.tv_poi_address,
						historyBeans.get(position));
			}
			return convertView;
		}

		@Override
		public int getCount() {
			int count = 0;
			
			count += historyBeans.size();
			
			return count;
		}

		@Override
		public Object getItem(int position) {
			return historyBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	class HistoryViewHolder {
		ImageView icon = null;
		TextView nameText = null;
		TextView addressText = null;
	}

	/**
	 * Rows show only the titles in searchTitles; the address field is not filled.
	 */
	class SearchAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		public SearchAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			getItemViewType(position);
			SearchViewHolder holder = null;

			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.fragment_poi_list_item, null);

				holder = new SearchViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.iv_poi_location);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_poi_name);
				holder.addressText = (TextView) convertView
						.findViewById(R.id.tv_poi_address);
				convertView.setTag(holder);

			} else {
				holder = (SearchViewHolder) convertView.getTag();
			}

			if (searchTitles != null && searchTitles.size() > position) {
				String name = searchTitles.get(position);
				holder.nameText.setText(name);
				convertView.setTag(holder);
				// The title is tagged on the row under R.id.tv_poi_name.
				convertView.setTag(R.id.tv_poi_name, name);
			}

			return convertView;
		}

		@Override
		public int getCount() {
			return searchTitles.size();
		}

		@Override
		public Object getItem(int position) {
			return searchTitles.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	class SearchViewHolder {
		ImageView icon = null;
		TextView nameText = null;
		TextView addressText = null;
	}

	@Override
	public void onClick(View v) {
		// The right button submits whatever is in the box, and submitSearch then decides whether
		// to accept it.
		switch (v.getId()) {
		case R.id.right_btn:
			submitSearch(searchInput.getText().toString());
			break;
		}
	}
	

	protected void searchPoi(String searchContent) {
		// A first word names the city only when another word follows it: "Paris cafe" sets
		// searchCity to "Paris". "Paris" alone, or " cafe" with a leading space, uses defaultCity,
		// and since split drops trailing empty strings, "Paris " has one segment too.
		String[] segments = searchContent.split(" ");
		
		if(segments.length > 1 && "".equals(segments[0].trim()) == false) {
			searchCity = segments[0];
		}
		else {
			searchCity = defaultCity;
		}
		
		pageNum = 0;
		// The query keeps the full text, city word included, with an empty category, a page size
		// of 20 and page 0.
		poiQuery = new PoiSearch.Query(searchContent, "", searchCity);
		poiQuery.setPageSize(20);
		poiQuery.setPageNum(pageNum);
		poiSearch = new PoiSearch(getHostActivity(), poiQuery);
		poiSearch.setOnPoiSearchListener(this);
		// Runs asynchronously; the answer arrives in onPoiSearched.
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail result, int rCode) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Trimmed, so text made only of spaces counts as empty.
		keyword = s.toString().trim();

		if (keyword.length() > 0) {
			showSearchTips();
		} else {
			// An empty box brings back the history list and gives the right button its disabled
			// look, though the button still takes clicks.
			historyListView.setVisibility(View.VISIBLE);
			searchTipListView.setVisibility(View.GONE);
			rightButton.setBackgroundResource(R.drawable.imb_search_disable);
			rightButton.setTextColor(getResources().getColor(R.color.dark_gray));
			historyAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Hides the dialog that submitSearch opened, whatever the outcome.
		MessageHelper.hideTipDialog(getHostActivity());

		// A nonzero rCode, a null result or query, or a matching query with no POIs all end in the
		// no-result panel.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {// 搜索poi的结果
				// A result whose query differs from the latest poiQuery is ignored, and the
				// current list stays as it is.
				if (result.getQuery().equals(poiQuery)) {// 是否是同一条
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys();

					if (poiItems != null && poiItems.size() > 0) {
						// showSearchTips clears searchTitles, so only this result's titles are
						// added below.
						showSearchTips();

						// searchBeans is cleared here rather than in showSearchTips, which keeps
						// it aligned with searchTitles.
						searchBeans.clear();
						for (PoiItem item : poiItems) {
							PoiSearchBean bean = new PoiSearchBean();
							bean.setName(item.getTitle());
							bean.setAddress(item.getSnippet());
							bean.setDistance(String.valueOf(item.getDistance()));
							bean.setLatitude(String.valueOf(item.getLatLonPoint().getLatitude()));
							bean.setLongitude(String.valueOf(item.getLatLonPoint().getLongitude()));
							
							
							// The type is the first ';'-separated part of the type description,
							// cut to at most 2 characters: "ABCD;EF" gives "AB", and "A;B" gives
							// "A".
							String[] dscriptions = item.getTypeDes().split(";");
							String type = "";
							if(dscriptions.length > 0) {
								type = dscriptions[0].substring(0, Math.min(dscriptions[0].length(), 2));
							}
							
							bean.setType(type);
							
							searchBeans.add(bean);
							searchTitles.add(item.getTitle());
						}
						
						searchAdapter.notifyDataSetChanged();
						
						
						// Saved under local_data/poi_search_list; SearchTipClickListener later
						// stores the tapped index in the same store.
						PreferenceUtil.saveValue((Context) getHostActivity(), "local_data",
								"poi_search_list", (Object) JsonUtils.listToJson(searchBeans));
						
					} else if (suggestionCities != null
							&& suggestionCities.size() > 0) {

						showNoResult();
					} else {
						showNoResult();
					}
				}
			} else {
				showNoResult();
			}
		} else if (rCode == 27) {
			showNoResult();
		} else if (rCode == 32) {
			showNoResult();
		}
		else {
			showNoResult();
		}
	}

	
	/**
	 * Shows the no-result panel and hides the POI list layout; the visibility of the two lists
	 * themselves is left unchanged.
	 */
	private void showNoResult() {
		searchResultLayout.setVisibility(View.VISIBLE);
		poiListLayout.setVisibility(View.GONE);
	}

	
	/**
	 * Confirm goes to ConfirmClearListener2 and cancel to CancelClearListener2; the title is set
	 * empty.
	 */
	protected void showClearHistoryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
		builder.setMessage("是否清除搜索历史?");
		builder.setTitle("");
		builder.setPositiveButton("确定", new ConfirmClearListener2(this));
		builder.setNegativeButton("取消", new CancelClearListener2(this));
		builder.create().show();
	}

	/**
	 * 提交搜索
	 */
	void submitSearch(String content) {
		// Text flagged by StringUtils.containsValidChars is refused with a toast before anything
		// else, and text that is blank or only spaces gets an empty-content toast.
		if(StringUtils.containsValidChars(content)) {
			MessageHelper.showShortToast(getHostActivity(), "暂不支持表情符号");
		}
		else if (content != null && !"".equals(content.trim())) {
			// The tip dialog shown here is hidden in onPoiSearched.
			MessageHelper.showTipDialog(getHostActivity(), searchingText);
			// 开始进行poi搜索
			searchPoi(content);
			
			PoiBean bean = new PoiBean();
			bean.setName(content);
			
			// An entry equal by PoiBean.equals is removed first, so repeating a search moves it to
			// the front: history [A, B] plus a search for B gives [B, A].
			if(historyBeans.contains(bean)) {
				historyBeans.remove(bean);
			}
			
			historyBeans.add(0, bean);
			
			// Re-enables the clear row, which ConfirmClearListener2 or initData may have left
			// inert.
			clearHistoryLayout.setOnClickListener(clearHistoryListener);
			historyTipText.setText("清除搜索历史");
			clearHistoryLayout
					.setBackgroundResource(R.drawable.imv_bg_poi_his_2);
			
			historyAdapter.notifyDataSetChanged();
			
			// The history is saved after every submission, so it survives a restart.
			PreferenceUtil.saveValue((Context) getHostActivity(), "local_data",
					"poi_history_json", (Object) JsonUtils.listToJson(historyBeans));
			
			
			
		} else {
			MessageHelper.showShortToast(getHostActivity(), "搜索内容不能为空");
		}
		
	}
	
	/**
	 * Clearing searchTitles drops the old tips, so the tip list stays empty until onPoiSearched
	 * refills it; the right button gets its enabled look.
	 */
	private void showSearchTips() {
		searchTitles.clear();
		searchAdapter.notifyDataSetChanged();
		searchResultLayout.setVisibility(View.GONE);
		poiListLayout.setVisibility(View.VISIBLE);
		searchTipListView.setVisibility(View.VISIBLE);
		historyListView.setVisibility(View.GONE);
		rightButton.setBackgroundResource(R.drawable.btn_poi_seach_selecter);
		rightButton.setTextColor(getResources().getColor(R.color.white));
	}
	
	/**
	 * The plain Location callbacks inherited from LocationListener do nothing; only the
	 * AMapLocation overload below acts.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null location resets defaultCity to empty; either way, updates stop after this one
		// callback.
		if(location != null) {
			currentLocation = location;
			defaultCity = location.getCity();
		}
		else {
			defaultCity = "";
		}
		
		stopLocating();
	}



	/**
	 * Removes updates, destroys the manager and then nulls it, so a second call, such as from
	 * onDestroyView after a fix, does nothing.
	 */
	private void stopLocating() {
		if(locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destory();
		}
		
		locationManager = null;
	}
}
