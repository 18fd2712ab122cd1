/*
 * Turns a chart response into the page's first chart type: the parsed ChartBean list replaces
 * chartPagerView.chartList, the summed total is shown with its label and unit, and a ChartView of
 * type 1 ending at the selected end date is appended to the container.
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

class DriveDistanceCallback implements ResponseHandler {

	final ChartPagerView chartPagerView;

	DriveDistanceCallback(ChartPagerView chartpagerview) {
		chartPagerView = chartpagerview;
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		List list = (List) JsonUtils.jsonToObject(map.get("data"), ArrayList.class, ChartBean.class);
		if (!ListUtil.isEmpty(list)) {
			// Cleared only when new data arrived; a null or empty response leaves chartList
			// untouched and just shows the blank-data toast.
			chartPagerView.chartList.clear();
			chartPagerView.chartList.addAll(list);
			chartPagerView.prevText.setText("\u5171\u9a7e\u4e58");
			chartPagerView.timesText.setText((new StringBuilder())
					.append((int) chartPagerView.sumNums(chartPagerView.chartList)).toString());
			chartPagerView.unitText.setText("\u6b21");
			// addView appends, so the container has to be emptied first, as RadioCheckListener
			// does before reloading.
			chartPagerView.chartContainer.addView(new ChartView(chartPagerView.getActivity(),
					chartPagerView.dateRange.getEnddate(), chartPagerView.chartList, 1));
		} else {
			MessageHelper.showShortToast(chartPagerView.getActivity(),
					chartPagerView.getActivity().getString(R.string.blank_data));
		}
		chartPagerView.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFailure(Map<String, String> map) {
		chartPagerView.progressBar.setVisibility(View.INVISIBLE);
		MessageHelper.showShortToast(chartPagerView.getActivity(), map.get("message"));
	}
}
