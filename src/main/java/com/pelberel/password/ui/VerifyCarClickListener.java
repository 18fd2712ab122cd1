/*
 * Validates VerifyCarFragment's VIN and engine number fields in order, stopping at the first
 * problem with a toast, then posts both to /tbox/checkVinAndFNum. The trimmed VIN must be
 * non-empty, contain no Chinese characters and be exactly 17 characters long. The trimmed engine
 * number only has to be non-empty and free of Chinese characters.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;
import android.view.View;

import com.pelberel.util.MessageHelper;
import com.pelberel.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

class VerifyCarClickListener implements View.OnClickListener {
	final VerifyCarFragment fragment;
	VerifyCarClickListener(VerifyCarFragment fragment){
		this.fragment = fragment;
	}

	public void onClick(View view) {
		if (TextUtils.isEmpty(fragment.vinEdit.getText().toString().trim())) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "VIN码不能为空");
			return;
		}
		if (StringUtils2.containsChinese(fragment.vinEdit.getText().toString().trim())) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "VIN码不能包含中文");
			return;
		}
		// Measured after trimming, so leading and trailing spaces do not count toward the 17.
		if (fragment.vinEdit.getText().toString().trim().length() != 17) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "VIN码应为17位");
			return;
		}
		if (TextUtils.isEmpty(fragment.engineEdit.getText().toString().trim())) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "发动机号不能为空");
			return;
		}
		if (StringUtils2.containsChinese(fragment.engineEdit.getText().toString().trim())) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "发动机号不能包含中文");
			return;
		}
		// VerifyCarRequestCallback hides this loading dialog in both outcomes.
		MessageHelper.showLoading(fragment.getHostActivity());
		Map<String, String> params = new HashMap<String, String>();
		// Trimmed values are sent here, while VerifyCarFragment.onSuccess later forwards the field
		// text without trimming.
		params.put("frameNum", fragment.vinEdit.getText().toString().trim());
		params.put("engineNum", fragment.engineEdit.getText().toString().trim());
		fragment.getHostActivity().postWithToken("/tbox/checkVinAndFNum",
				fragment.requestCallback, params);
	}
}
