/*
 * Handler that the fragment passes to handleResponse for the repairer list. On success it replaces
 * the contents of the fragment's shopList and refreshes shopAdapter. On failure it toasts the
 * server's message.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;

import com.pelberel.bean.FourSBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Refills shopList in place (the adapter holds that list) from the repairers in "data"; an empty
 * list keeps the old entries.
 */
class DataResponseCallback implements ResponseHandler {
	final AddMaintainRecordFragment fragment;

	DataResponseCallback(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Map<String, String> ret) {
		List<FourSBean> list = JsonUtils.jsonToObject(ret.get("data"), ArrayList.class, FourSBean.class);
		if (!ListUtil.isEmpty(list)) {
			fragment.shopList.clear();
			fragment.shopList.addAll(list);
			// Without this notify, the list would keep drawing the old rows even though shopList
			// has changed.
			fragment.shopAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(Map<String, String> ret) {
		// A failure with no message shows nothing. The loading indicator is already hidden,
		// because LoadDataResponseHandler hides it before calling handleResponse.
		String msg = ret.get("message");
		if (!TextUtils.isEmpty(msg)) {
			MessageHelper.showShortToast(fragment.getHostActivity(), msg);
		}
	}
}
