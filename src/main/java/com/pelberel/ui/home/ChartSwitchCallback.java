package com.pelberel.ui.home;

import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

/**
 * Picks one of three series by the checked radio button and feeds it back through sendRequest.
 */
class ChartSwitchCallback implements ResponseHandler {

	final ChartPagerView chartPagerView;

	ChartSwitchCallback(ChartPagerView chartpagerview) {
		chartPagerView = chartpagerview;
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		Map<String, String> map1 = JsonUtils.parseNameDataArray(map.get("data"));
		// Needs exactly three name/value pairs. More, fewer or none show the blank-data toast
		// instead.
		if (map1 != null && map1.size() == 3) {
			String s = map1.get("hardAcceleration");
			String s1 = map1.get("kilometer");
			String s2 = map1.get("oil");
			// rb_1 uses hardAcceleration, rb_2 uses oil and rb_3 uses kilometer; any other checked
			// id sends nothing.
			switch (chartPagerView.radioGroup.getCheckedRadioButtonId()) {
			case R.id.rb_1:
				// wrapResult turns the bare series back into a response string, so sendRequest
				// checks its result code again.
				chartPagerView.sendRequest(chartPagerView.wrapResult(s), chartPagerView.chartCallback);
				break;

			case R.id.rb_2:
				chartPagerView.sendRequest(chartPagerView.wrapResult(s2), chartPagerView.countCallback);
				break;

			case R.id.rb_3:
				chartPagerView.sendRequest(chartPagerView.wrapResult(s1), chartPagerView.trendCallback);
				break;
			}
		} else {
			MessageHelper.showShortToast(chartPagerView.getActivity(),
					chartPagerView.getActivity().getString(R.string.blank_data));
		}
		chartPagerView.progressBar.setVisibility(4);
	}

	@Override
	public void onFailure(Map<String, String> map) {
		chartPagerView.progressBar.setVisibility(4);
		MessageHelper.showShortToast(chartPagerView.getActivity(), map.get("message"));
	}
}
