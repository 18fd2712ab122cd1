/*
 * Turns a chart response into the page's third chart type: the parsed ChartBean list replaces
 * chartPagerView.chartList, the summed total is shown with its label and distance unit, and a
 * ChartView of type 3 is appended to the container.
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

class TripDistanceCallback implements ResponseHandler {

	final ChartPagerView chartPagerView;

	TripDistanceCallback(ChartPagerView chartpagerview) {
		chartPagerView = chartpagerview;
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		List list = (List) JsonUtils.jsonToObject(map.get("data"), ArrayList.class, ChartBean.class);
		// A null or empty list shows the blank-data toast and keeps the old chartList contents.
		if (!ListUtil.isEmpty(list)) {
			chartPagerView.chartList.clear();
			chartPagerView.chartList.addAll(list);
			chartPagerView.prevText.setText("\u5171\u884C\u9A76");
			chartPagerView.timesText.setText((new StringBuilder())
					.append((int) chartPagerView.sumNums(chartPagerView.chartList)).toString());
			chartPagerView.unitText.setText("\u516C\u91CC");
			chartPagerView.chartContainer.addView(new ChartView(chartPagerView.getActivity(),
					chartPagerView.dateRange.getEnddate(), chartPagerView.chartList, 3));
		} else {
			MessageHelper.showShortToast(chartPagerView.getActivity(),
					chartPagerView.getActivity().getString(R.string.blank_data));
		}
		chartPagerView.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFailure(Map<String, String> map) {
		chartPagerView.progressBar.setVisibility(View.INVISIBLE);
		// The server message is shown as is, and chartList stays unchanged.
		MessageHelper.showShortToast(chartPagerView.getActivity(), map.get("message"));
	}
}
