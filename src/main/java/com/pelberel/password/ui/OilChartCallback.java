/*
 * Draws the oil chart. The data list replaces ChartFragment.chartBeans, the summary shows
 * countIncreases of those beans as a count, and a ChartView of type 2 replaces the container's
 * content.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.android.R;
import com.pelberel.bean.ChartBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;
import com.pelberel.ui.widget.ChartView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class OilChartCallback implements ResponseHandler{

	final ChartFragment fragment;
	OilChartCallback(ChartFragment fragment){
		this.fragment = fragment;
	}
	public void onSuccess(Map<String, String> map) {
		String dataJson = map.get("data");
		List<ChartBean> chartBeanList = JsonUtils.jsonToObject(dataJson,ArrayList.class, ChartBean.class);
		if (!ListUtil.isEmpty(chartBeanList) ) {
			fragment.chartBeans.clear();
			fragment.chartBeans.addAll(chartBeanList);
			fragment.prevText.setText("共加油");
			// Unlike the other two charts, this shows a count of rises rather than a sum. For
			// example, nums 10, 8, 15, 20 give 2.
			fragment.timesText.setText(fragment.countIncreases(fragment.chartBeans)+"");
			fragment.unitText.setText("次");
			fragment.chartContainer.removeAllViews();
			fragment.chartContainer.addView(new ChartView(fragment.getHostActivity(), fragment.dateBean.getEnddate(), fragment.chartBeans,2));
		} else {
			MessageHelper.showShortToast(fragment.getHostActivity(), fragment.getHostActivity().getString(R.string.blank_data));
		}
		// Hidden on both branches here and in onFailure, because loadChart showed it before the
		// request.
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}

	public void onFailure(Map<String, String> map) {
		fragment.progressBar.setVisibility(View.INVISIBLE);
		MessageHelper.showShortToast(fragment.getHostActivity(), map.get("message"));
	}
	
}
