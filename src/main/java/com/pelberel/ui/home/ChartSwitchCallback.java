/*
 * Handles the response that lists the three chart series, feeding the series that matches the
 * checked radio button back through chartPagerView.sendRequest to that button's chart handler and
 * hiding the progress bar on every path.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

class ChartSwitchCallback implements ResponseHandler {

	final ChartPagerView chartPagerView;

	ChartSwitchCallback(ChartPagerView chartPagerView) {
		this.chartPagerView = chartPagerView;
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		// Only a response with exactly three named series is used; a null result or any other
		// count falls through to the blank-data toast.
		Map<String, String> series = JsonUtils.parseNameDataArray(map.get("data"));
		if (series != null && series.size() == 3) {
			String hardAcceleration = series.get("hardAcceleration");
			String kilometer = series.get("kilometer");
			String oil = series.get("oil");
			// Mapping: rb_1 sends hardAcceleration to chartCallback, rb_2 sends oil to
			// countCallback, rb_3 sends kilometer to trendCallback; any other checked id,
			// including none checked, sends nothing.
			switch (chartPagerView.radioGroup.getCheckedRadioButtonId()) {
			case R.id.rb_1:
				chartPagerView.sendRequest(chartPagerView.wrapResult(hardAcceleration), chartPagerView.chartCallback);
				break;

			case R.id.rb_2:
				chartPagerView.sendRequest(chartPagerView.wrapResult(oil), chartPagerView.countCallback);
				break;

			case R.id.rb_3:
				chartPagerView.sendRequest(chartPagerView.wrapResult(kilometer), chartPagerView.trendCallback);
				break;
			}
		} else {
			MessageHelper.showShortToast(chartPagerView.getActivity(),
					chartPagerView.getActivity().getString(R.string.blank_data));
		}
		// Reached after the data path, the blank-data path and the unmatched-button case alike.
		chartPagerView.progressBar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onFailure(Map<String, String> map) {
		chartPagerView.progressBar.setVisibility(View.INVISIBLE);
		MessageHelper.showShortToast(chartPagerView.getActivity(), map.get("message"));
	}
}
