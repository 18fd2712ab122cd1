/*
 * Turns a chart response into the page's second chart type: the parsed ChartBean list replaces
 * chartPagerView.chartList, the count carried by the first entry is shown with its label and unit,
 * and a ChartView of type 2 is appended to the container.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.pelberel.android.R;
import com.pelberel.bean.ChartBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.ui.widget.ChartView;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class FuelCallback implements ResponseHandler {

	final ChartPagerView chartPagerView;

	FuelCallback(ChartPagerView chartpagerview) {
		chartPagerView = chartpagerview;
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		List list = (List) JsonUtils.jsonToObject(map.get("data"), ArrayList.class, ChartBean.class);
		if (!ListUtil.isEmpty(list)) {
			chartPagerView.chartList.clear();
			chartPagerView.chartList.addAll(list);
			chartPagerView.prevText.setText("\u5171\u52A0\u6CB9");
			// Unlike the distance charts, the total is not summed but read from the first entry's
			// count, which is reachable because the list was checked non-empty.
			chartPagerView.timesText.setText((new StringBuilder()).append(((ChartBean) list.get(0)).getCount()).toString());
			chartPagerView.unitText.setText("\u6B21");
			chartPagerView.chartContainer.addView(new ChartView(chartPagerView.getActivity(),
					chartPagerView.dateRange.getEnddate(), chartPagerView.chartList, 2));
		} else {
			MessageHelper.showShortToast(chartPagerView.getActivity(),
					chartPagerView.getActivity().getString(R.string.blank_data));
		}
		// Hidden on both the data and blank-data paths, as in onFailure.
		chartPagerView.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFailure(Map<String, String> map) {
		chartPagerView.progressBar.setVisibility(View.INVISIBLE);
		MessageHelper.showShortToast(chartPagerView.getActivity(), map.get("message"));
	}
}
