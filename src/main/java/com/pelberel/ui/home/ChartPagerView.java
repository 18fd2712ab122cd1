/*
 * Shows a chart page whose radio selection comes from the "chart_from" preference and is kept in
 * step with it by a receiver registered while the view is attached. setDateRange stores the range,
 * clears the chart container and calls loadChart. loadChart either posts a count request for that
 * range or, when chartUrlParam is set, sends that parameter with detailCallback. The response
 * handlers are built with this view so they can reach its fields.
 */
package com.pelberel.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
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

public class ChartPagerView extends HostFrameView {
	FrameLayout chartContainer;
	RadioGroup radioGroup;
	ProgressBar progressBar;
	TextView prevText, timesText, unitText;
	
	ChartDateBean dateRange;

	String chartUrlParam;

	List<ChartBean> chartList;

	/**
	 * Kept in a field so RadioSyncReceiver can detach it while changing the selection and then put
	 * the same instance back.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener= new RadioCheckListener(this);

	public ChartPagerView(Context context) {
		super(context);
		// Inflated before initView, since its lookups need the layout.
		inflate(context, R.layout.fragment_travel_chart_pager, this);
		initView();
		initData();
		// Listeners are bound last, so the check made by restoreRadioSelection in initData does
		// not reach checkedListener.
		bindListeners();
	}
	
	@Override
	public void initView() {
		chartContainer = (FrameLayout) findViewById(R.id.travel_chart);
		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		prevText = (TextView) findViewById(R.id.txv_pre);
		timesText = (TextView) findViewById(R.id.txv_times);
		unitText = (TextView) findViewById(R.id.txv_unit);
	}
	
	@Override
	public void initData() {
		chartList = new ArrayList<ChartBean>();

		restoreRadioSelection();
		
		
	}

	/**
	 * Stored "0" maps to rb_3 and "1" to rb_1; any other value is taken as the radio button's view
	 * id itself, as RadioSyncReceiver also does.
	 */
	private void restoreRadioSelection() {
		String time = PreferenceUtil.getString(getActivity(), "local_data", "chart_from");
		if ("0".equals(time)) {
			radioGroup.check(R.id.rb_3);
		} else if ("1".equals(time)) {
			radioGroup.check(R.id.rb_1);
		} else {
			radioGroup.check(Integer.parseInt(time));
		}
	}
	
	@Override
	public void bindListeners() {
		radioGroup.setOnCheckedChangeListener(checkedListener);
	}

	private BroadcastReceiver radioSyncReceiver = new RadioSyncReceiver();

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getActivity().registerReceiver(radioSyncReceiver, new IntentFilter("android.intent.action.CHART_SELECT"));
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		getActivity().unregisterReceiver(radioSyncReceiver);
	}
	
	
	public void loadChart() {
		
		// An empty or null chartUrlParam selects the date-range count request, which reads
		// dateRange, so setDateRange must have run first.
		if (TextUtils.isEmpty(chartUrlParam)) {
			String query = "?startDate=" + dateRange.getStartDate()
			+ "&endDate=" + dateRange.getEnddate();
			progressBar.setVisibility(View.VISIBLE);
			getActivity().postRequest("/tbox/countAll" + query, countHandler);
		} else {
			sendRequest(chartUrlParam, detailCallback);
		}
	}
	
	
	ResponseHandler chartCallback = new DriveDistanceCallback(this);
	ResponseHandler countCallback = new FuelCallback(this);
	ResponseHandler trendCallback = new TripDistanceCallback(this);
	private com.android.http.HttpResponseHandler countHandler = new ReportRequestCallback(this);
	ResponseHandler detailCallback = new ChartSwitchCallback(this);
	
	/**
	 * Inserts content verbatim, so it must already be JSON: "[1,2]" gives {"result":"0",
	 * "data":[1,2]}.
	 */
	String wrapResult(String content) {
		return "{\"result\":\"0\", \"data\":" + content + "}";
	}
	
	double sumNums(List<ChartBean> list) {
		double sum = 0;
		for (ChartBean bean : list) {
			sum += ListUtil.toDouble(bean.getNum());
		}
		return sum;
	}
	
	/**
	 * Counts adjacent pairs where a num is strictly greater than the one before: nums 1, 3, 3, 5
	 * give 2. Lists of size 0 or 1 give 0.
	 */
	private int countIncreases(List<ChartBean> list) {
		int count = 0;
		ChartBean bean, preBean;
		for (int index = 1; index < list.size(); index++) {
			bean = list.get(index);
			preBean = list.get(index - 1);
			count += (ListUtil.toDouble(bean.getNum()) > ListUtil.toDouble(preBean.getNum())) ? 1 : 0;
		}
		return count;
	}
	

	public void setDateRange(ChartDateBean dateRange) {
		this.dateRange = dateRange;
		// Clearing the parameter sends the next loadChart down the date-range count path instead
		// of the detail request.
		chartUrlParam = null;
		chartContainer.removeAllViews();
		loadChart();
	}
	
	
	
	class RadioSyncReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String time = PreferenceUtil.getString(getActivity(), "local_data", "chart_from");
			// Only values other than "0" and "1" are button ids, so only those are synced here.
			boolean isSettings = !("0".equals(time) || "1".equals(time));
			if (isSettings) {
				if (!time.equals(
						Integer.toString(radioGroup.getCheckedRadioButtonId()))) {
					
					// The listener is removed around check so this programmatic change does not
					// reach checkedListener.
					radioGroup.setOnCheckedChangeListener(null);
					radioGroup.check(Integer.parseInt(time));
					radioGroup.setOnCheckedChangeListener(checkedListener);
				}
			}
		}
	}
	
}
