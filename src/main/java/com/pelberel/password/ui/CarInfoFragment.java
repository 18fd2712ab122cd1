/*
 * Shows the logged-in user's car details, read from the login data, and opens edit screens for
 * plate number, colour and engine number when their rows are tapped. The root view is cached
 * across view recreation. initViews binds the three rows to this fragment as their click listener,
 * and initData copies each LoginBean field into its text view. The fragment sends no requests
 * here, so onSuccess is empty.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;

import java.util.Map;

public class CarInfoFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = CarInfoFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On reuse, the cached tree keeps its views but must first be detached from its old
		// parent, because a view can have only one parent and adding it to a second one throws
		// IllegalStateException.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_car_info, container, false);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		return rootView;
	}

	private TextView phoneText;
	private TextView numberText;
	private TextView colorText;
	private TextView typeText;
	private TextView engineText;
	private TextView vinText;
	private TextView buyTimeText;
	private RelativeLayout rlCarColor;
	private Button actionButton;
	private RelativeLayout rlCarNumber;
	private RelativeLayout rlCarEngine;
	@Override
	public void initViews() {
		rlCarColor = (RelativeLayout) findView(R.id.rl_car_color);
		rlCarNumber = (RelativeLayout) findView(R.id.rl_car_number);
		rlCarEngine = (RelativeLayout) findView(R.id.rl_car_engine);
		
		phoneText = (TextView) findView(R.id.tv_phone_number);
		colorText = (TextView) findView(R.id.tv_car_color);
		engineText = (TextView) findView(R.id.tv_car_engine);
		numberText = (TextView) findView(R.id.tv_car_number);
		typeText = (TextView) findView(R.id.tv_car_type);
		vinText = (TextView) findView(R.id.tv_car_vin);
		buyTimeText = (TextView) findView(R.id.tv_buy_time);
		rlCarColor.setOnClickListener(this);
		rlCarNumber.setOnClickListener(this);
		rlCarEngine.setOnClickListener(this);
		
	}

	@Override
	public void initData() {
		LoginBean loginBean = getHostActivity().getLoginBean();
		phoneText.setText(loginBean.getPhoneNum());
		engineText.setText(loginBean.getEngineNum());
		typeText.setText(loginBean.getModelName());
		vinText.setText(loginBean.getFrameNum());
		// A null car date shows as empty text.
		buyTimeText.setText(loginBean.getCarDate() == null ? "" : loginBean.getCarDate());
		numberText.setText(loginBean.getCarNum());
		colorText.setText(loginBean.getColor());

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("车辆信息");
		initTitleBar();
	}

	@Override
	public void onSuccess(Map<String, String> data) {
		
	}

	@Override
	public void onClick(View v) {
		// Each row opens its edit fragment through showFragment with the same trailing arguments;
		// ids other than these three rows do nothing.
		switch (v.getId()) {
			case R.id.rl_car_number:
				getHostActivity().showFragment(CarNumberModifyFragment.class, CarNumberModifyFragment.TAG, 1, true);
				
				break;
			case R.id.rl_car_color:
				getHostActivity().showFragment(CarColorFragment.class, CarColorFragment.TAG, 1, true);
				
				break;
			case R.id.rl_car_engine:
				getHostActivity().showFragment(CarEngineFragment.class, CarEngineFragment.TAG, 1, true);
				
				break;
			default:
				break;
		}

	}

}
