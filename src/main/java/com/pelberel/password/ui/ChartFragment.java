/*
 * Shows one of three charts for the date range in its ChartDateBean argument, picked by a radio
 * group. The first load posts /tbox/countAll with startDate and endDate, and ChartRequestCallback
 * caches the raw reply in responseData. Later loads reuse that cache, so switching charts makes no
 * further request. ChartSummaryCallback splits the reply by the checked radio button and passes
 * one part to the passenger, oil or mileage callback, which fills chartBeans, the summary texts
 * and the chart container. On each CHART_SELECT broadcast, which ChartTypeListener sends, a
 * receiver re-reads the saved chart_from value.
 */
package com.pelberel.password.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.ChartBean;
import com.pelberel.bean.ChartDateBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class ChartFragment extends BaseFragment{
	public final static String TAG = ChartFragment.class.getSimpleName();
	FrameLayout chartContainer;
	RadioGroup radioGroup;
	ProgressBar progressBar;//进度条
	TextView prevText,timesText,unitText;
	/**
	 * Raw /tbox/countAll reply, set by ChartRequestCallback on success. While it is empty,
	 * loadChart sends the request instead of reusing it.
	 */
	String responseData;
	private ChartSelectReceiver receiver;
	/**
	 * Kept in a field so ChartSelectReceiver can detach and then reattach this same listener
	 * around its own check call.
	 */
	private RadioGroup.OnCheckedChangeListener checkListener = new ChartTypeListener(this);
	//char 对象集合
	List<ChartBean> chartBeans;
	/**组装数据
	 */
	String wrapResponse(String respData){
		// For example, respData [1,2] gives {"result":"0", "data":[1,2]}. The oil, mileage and
		// passenger callbacks then read their list from the data key.
		return "{\"result\":\"0\", \"data\":" + respData + "}" ; 
	}
	/**
	 * 判断增加的
	 */
	int countIncreases(List<ChartBean> list){
		// Counts neighbouring pairs where a value is larger than the one before. The loop starts
		// at 1, so a list of zero or one item gives 0. For nums 3, 5, 5, 7 the pairs (3,5) and
		// (5,7) count, giving 2.
		int increCout = 0;
		for (int i = 1; i < list.size(); i++) {
			ChartBean curBean = list.get(i);
			ChartBean preBean = list.get(i-1);
			if(ListUtil.toDouble(curBean.getNum())>ListUtil.toDouble(preBean.getNum())){
				increCout++;
			}
		}
		return increCout;
	}
	/**
	 * 求和
	 */
	double sumNumbers(List<ChartBean> list){
		// An empty list gives 0. The mileage and passenger callbacks cast the sum to int, so 12.7
		// is shown as 12.
		double sum = 0;
		for (ChartBean chartBean : list) {
			sum += ListUtil.toDouble(chartBean.getNum());
		}
		return sum;
	}
	public static ChartFragment newInstance(ChartDateBean dateBean) {  
		ChartFragment newFragment = new ChartFragment();  

		Bundle args = new Bundle();  
		// Stored under TAG, which is the same key initViews reads it back with.
		args.putSerializable(TAG, dateBean);
		newFragment.setArguments(args);
		return newFragment;  
	}  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_travel_chart_pager, container, false);
		return rootView;
	} 
	ChartDateBean dateBean;
	@Override
	public void initViews() {
		// Expects the arguments set by newInstance. dateBean supplies the request's date range and
		// the end date for each ChartView.
		dateBean = (ChartDateBean) getArguments().getSerializable(TAG);
		chartContainer = (FrameLayout) findView(R.id.travel_chart);
		radioGroup = (RadioGroup) findView(R.id.radio_group);
		progressBar = (ProgressBar) findView(R.id.progress_bar);
		prevText = (TextView) findView(R.id.txv_pre);
		timesText = (TextView) findView(R.id.txv_times);
		unitText = (TextView)  findView(R.id.txv_unit);
	}

	@Override
	public void initData() {
		// Created before any load because the chart callbacks clear and refill this same list.
		chartBeans = new ArrayList<ChartBean>();
		initRadioSelection();
		receiver = new ChartSelectReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.CHART_SELECT");
		// Registered on the host activity, so onDestroyView must unregister it from that same
		// activity.
		getHostActivity().registerReceiver(receiver, filter);

	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in initData. Android throws IllegalArgumentException when
		// unregistering a receiver that is not registered, so initData must have run first.
		getHostActivity().unregisterReceiver(receiver);
	}
	private void initRadioSelection() {
		// chart_from holds "0", "1" or a radio button id as a string. "0" checks and loads the
		// third button, "1" keeps whichever button the layout already has checked, and any other
		// value is parsed as a view id and checked.
		String radioChecked = PreferenceUtil.getString(getHostActivity(), "local_data", "chart_from");
		if ("0".equals(radioChecked)) {
			radioGroup.check(R.id.rb_3);
			loadChart(R.id.rb_3);

		} else if ("1".equals(radioChecked)) {
			loadChart(radioGroup.getCheckedRadioButtonId());
		} else {
			radioGroup.check(Integer.parseInt(radioChecked));
			loadChart(Integer.parseInt(radioChecked));
		}

	}

	@Override
	public void initListeners() {
		radioGroup.setOnCheckedChangeListener(checkListener);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	// 驾乘
	ResponseHandler hardAccelCallback = new PassengerChartCallback(this);
	// 加油
	ResponseHandler oilCallback = new OilChartCallback(this);
	// 公里
	ResponseHandler mileageCallback = new MileageChartCallback(this);
	private com.android.http.HttpResponseHandler requestCallback = new ChartRequestCallback(this);
	
	ResponseHandler dataCallback = new ChartSummaryCallback(this);


	/**
	 * The chart that gets drawn follows the radio group's checked button, which
	 * ChartSummaryCallback reads when the data arrives.
	 */
	final void loadChart(int id){
		if (TextUtils.isEmpty(responseData)) {
			// The progress bar shown here is hidden again by the callbacks, on success and on
			// failure alike.
			String params = "?startDate=" +  dateBean.getStartDate() + "&endDate=" + dateBean.getEnddate();
			progressBar.setVisibility(View.VISIBLE);
			getHostActivity().postRequest("/tbox/countAll" + params, requestCallback);
		} else {
			// With a cached reply the summary callback runs at once, so switching charts makes no
			// network call.
			handleResponse(responseData, dataCallback);
		}	
	}	
	/**
	 * 同步保存的图表类型选项
	 */
	class ChartSelectReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			String chartFrom = PreferenceUtil.getString(getHostActivity(), "local_data", "chart_from");
			// Acts only when the saved value is a button id different from the one checked now;
			// "0" and "1" are left alone. The listener is removed during check so
			// ChartTypeListener does not reload and broadcast CHART_SELECT again, which would
			// reach this receiver once more.
			if (!"0".equals(chartFrom)&&!"1".equals(chartFrom) && !chartFrom.equals(radioGroup.getCheckedRadioButtonId()+"")) {
				radioGroup.setOnCheckedChangeListener(null);
				radioGroup.check(Integer.parseInt(chartFrom));
				loadChart(Integer.parseInt(chartFrom));
				radioGroup.setOnCheckedChangeListener(checkListener);
			}

		}

	}
}
