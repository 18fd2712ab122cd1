/*
 * Page for changing the engine number. initData fills the field from the stored LoginBean. A click
 * rejects an empty field, otherwise it posts the number to /tbox/updateCar through answerHandler.
 * On a "0" result BaseFragment calls onSuccess, which writes the number into the LoginBean, saves
 * it and shows the car info page.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改发动机号：保存成功后写入 LoginBean，回到车辆信息。
 */
public class CarEngineFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = CarEngineFragment.class.getSimpleName();

	private EditText engineEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_carengine_modify, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		engineEdit = findView(R.id.et_engine);
		findView(R.id.btn_carnumber_save).setOnClickListener(this);
	}

	@Override
	public void initData() {
		engineEdit.setText(getHostActivity().getLoginBean().getEngineNum());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("修改发动机号");
		initTitleBar();
	}

	@Override
	public void onSuccess(Map<String, String> data) {
		LoginBean lb = getHostActivity().getLoginBean();
		// The number is read from the field again when the answer arrives, so it is what the field
		// holds then, not necessarily what was sent.
		lb.setEngineNum(engineEdit.getText().toString());
		getHostActivity().saveLoginBean(lb);
		getHostActivity().showFragment(CarInfoFragment.class, CarInfoFragment.TAG, 1, true);
	}

	@Override
	public void onClick(View view) {
		// TextUtils.isEmpty rejects only zero length, so a value of spaces is still sent.
		if (TextUtils.isEmpty(engineEdit.getText())) {
			MessageHelper.showShortToast(getHostActivity(), "发动机号不能为空");
			return;
		}
		// answerHandler closes this loading box on success and on network failure.
		MessageHelper.showLoading(getHostActivity());
		Map<String, String> params = new HashMap<String, String>();
		params.put("engineNum", engineEdit.getText().toString());
		getHostActivity().postWithToken("/tbox/updateCar", answerHandler, params);
	}
}
