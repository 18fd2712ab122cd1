/*
 * Splits the countAll data into its hardAcceleration, kilometer and oil parts and renders only the
 * part that matches the checked radio button. rb_1 goes to the passenger callback, rb_2 to the oil
 * callback and rb_3 to the mileage callback. Each part is first wrapped by wrapResponse so that
 * the target callback finds it under data.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.android.R;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.MessageHelper;

import java.util.Map;

class ChartSummaryCallback implements ResponseHandler{
	final ChartFragment fragment;
	ChartSummaryCallback(ChartFragment fragment){
		this.fragment = fragment;
	}
	public void onSuccess(Map<String, String> map) {
		String dataJson = map.get("data");
		Map<String, String> nameDataMap = JsonUtils.parseNameDataArray(dataJson);
		// Needs exactly three name-data pairs. A null map, or one with two or four entries, shows
		// the blank-data toast and draws nothing.
		if (nameDataMap!=null && nameDataMap.size() == 3) {
			final String hardAcceleration = nameDataMap.get("hardAcceleration");
			final String kilometer = nameDataMap.get("kilometer");
			final String oil = nameDataMap.get("oil");
			switch (fragment.radioGroup.getCheckedRadioButtonId()) {
			case R.id.rb_1:
				fragment.handleResponse(fragment.wrapResponse(hardAcceleration),fragment.hardAccelCallback);
				break;
			case R.id.rb_2:
				fragment.handleResponse(fragment.wrapResponse(oil),fragment.oilCallback);
				break;
			case R.id.rb_3:
				fragment.handleResponse(fragment.wrapResponse(kilometer),fragment.mileageCallback);
				break;
			default:
				break;
			}
		} else {
			MessageHelper.showShortToast(fragment.getHostActivity(), fragment.getHostActivity().getString(R.string.blank_data));
		}
		// Hidden on every path, including a checked id that matches none of the three buttons.
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}
	public void onFailure(Map<String, String> map) {
		fragment.progressBar.setVisibility(View.INVISIBLE);
		MessageHelper.showShortToast(fragment.getHostActivity(), map.get("message"));
	}
	
}
