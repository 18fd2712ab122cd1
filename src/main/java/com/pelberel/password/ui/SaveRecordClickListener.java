/*
 * Validates the add-record form and posts it to /tbox/addMaintenanceAndRepair with
 * saveRecordHandler. The checks run in a fixed order: km, money, date, shop.
 */
package com.pelberel.password.ui;

import android.text.TextUtils;
import android.view.View;

import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存养修记录. The first empty field shows its toast and stops. For repair ("03") the km field
 * holds what was repaired and is sent as content; a hand-typed shop is sent by name, without a
 * code.
 */
class SaveRecordClickListener implements View.OnClickListener {
	final AddMaintainRecordFragment fragment;

	SaveRecordClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		boolean repair = "03".equals(fragment.maintainType);
		String km = fragment.kmEdit.getText().toString().trim();
		String money = fragment.moneyEdit.getText().toString().trim();
		// Only the hand-typed name is trimmed; the label of serviceText is sent as shown.
		String shopName = fragment.isOtherShop ? fragment.otherServiceEdit.getText().toString().trim()
				: fragment.serviceText.getText().toString();
		if (TextUtils.isEmpty(km)) {
			MessageHelper.showShortToast(fragment.getHostActivity(), repair ? "请填写维修项目" : "请填写保养里程");
			return;
		}
		if (TextUtils.isEmpty(money)) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "请填写金额");
			return;
		}
		if (TextUtils.isEmpty(fragment.dateText.getText())) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "请选择日期");
			return;
		}
		if (TextUtils.isEmpty(shopName)) {
			MessageHelper.showShortToast(fragment.getHostActivity(), "请选择门店");
			return;
		}
		// The keyboard is hidden only after every check has passed, so a failed check leaves it
		// open for correcting the field.
		fragment.hideKeyboard();
		MessageHelper.showLoading(fragment.getHostActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", fragment.maintainType);
		// One field, two keys: with type "03" the text "brake pads" is sent as content=brake pads,
		// and with any other type the field is sent as totalKilometers.
		params.put(repair ? "content" : "totalKilometers", km);
		params.put("price", money);
		params.put("date", fragment.dateText.getText().toString());
		// The city is not validated and may be sent empty.
		params.put("city", fragment.cityText.getText().toString());
		// For a hand-typed shop, repairerCode is still sent, as an empty string.
		params.put("repairerCode", fragment.isOtherShop ? "" : fragment.repairerCode);
		params.put("repairerName", shopName);
		fragment.getHostActivity().postWithToken("/tbox/addMaintenanceAndRepair", fragment.saveRecordHandler, params);
	}
}
