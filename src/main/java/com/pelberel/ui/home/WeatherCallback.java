/*
 * Fills TravelView's weather line and title from a parsed weather reply. weatherRequested is set
 * only when parsing yields a bean; a null bean or a failed request shows the blank-data toast
 * instead.
 */
package com.pelberel.ui.home;

import com.pelberel.android.R;
import com.pelberel.bean.WeatherBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

class WeatherCallback implements ResponseHandler {

	final TravelView page;

	WeatherCallback(TravelView page) {
		this.page = page;
	}

	@Override
	public void onSuccess(Map<String, String> params) {
		WeatherBean weatherBean = JsonUtils.jsonToBean(WeatherBean.class,
				params.get("data"));
		if (weatherBean == null) {
			MessageHelper.showShortToast(page.getActivity(), page.getActivity()
					.getString(R.string.blank_data));
		} else {
			// The line is built as name, space, min, "~", max and "℃". For example, Sunny with 12
			// and 20 gives "Sunny 12~20℃".
			page.weatherText.setText(new StringBuilder(
					String.valueOf(weatherBean.getWeatherName())).append(" ")
					.append(weatherBean.getMinTemperature()).append("~")
					.append(weatherBean.getMaxTemperature()).append("℃")
					.toString());
			page.titleText.setText(weatherBean.getCityName());
			page.weatherRequested = true;
		}
	}

	@Override
	public void onFailure(Map<String, String> params) {
		MessageHelper.showShortToast(page.getActivity(),
				page.getActivity().getString(R.string.blank_data));
	}
}
