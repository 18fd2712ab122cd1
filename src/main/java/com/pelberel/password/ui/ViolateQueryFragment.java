/*
 * Form for a traffic violation query. initData fills the fields from the local_data preferences,
 * falling back to the LoginBean. onClick either opens CityChooseFragment, or validates and stores
 * the query and then opens ViolateListFragment.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.e.storage.PreferenceUtil;
import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.util.MessageHelper;

/**
 * 违章查询条件：车牌号、发动机号和城市（CityChooseFragment 以 violate_city_code_key 存下城市编号与名称）。
 * 查询时把三者写入 LoginBean，由 ViolateListFragment 据此查询；车牌号与发动机号另存为 violate_car_num、
 * violate_engine_num，下次打开时填入。
 */
public class ViolateQueryFragment extends BaseFragment implements View.OnClickListener {

	public static final String TAG = ViolateQueryFragment.class.getSimpleName();

	private EditText carNumEdit;
	private EditText engineEdit;
	private TextView cityText;
	/**
	 * The query checks and saves cityCode; cityText only displays the city name.
	 */
	private String cityCode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_violate_query, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		carNumEdit = findView(R.id.et_car_num);
		engineEdit = findView(R.id.et_engine);
		cityText = findView(R.id.tv_select_city);
	}

	@Override
	public void initData() {
		LoginBean bean = getHostActivity().getLoginBean();
		// Each field falls back to its LoginBean value, so on a first visit the account's car
		// number and engine number are shown.
		carNumEdit.setText(PreferenceUtil.getString(getHostActivity(), "local_data", "violate_car_num", bean.getCarNum()));
		engineEdit.setText(PreferenceUtil.getString(getHostActivity(), "local_data", "violate_engine_num", bean.getEngineNum()));
		cityCode = PreferenceUtil.getString(getHostActivity(), "local_data", "violate_city_code_key", bean.getViolateCity());
		// The city name has no LoginBean fallback. A city code that came from the bean therefore
		// shows a blank label, yet the query still passes, because only cityCode is checked.
		cityText.setText(PreferenceUtil.getString(getHostActivity(), "local_data", "violate_city_name_key", ""));
	}

	@Override
	public void initListeners() {
		cityText.setOnClickListener(this);
		findView(R.id.btn_violate_query).setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("违章查询");
		initTitleBar();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_select_city:
			Bundle args = new Bundle();
			// The argument under CityChooseFragment.TAG is the preference key under which that
			// page stores the chosen code.
			args.putString(CityChooseFragment.TAG, "violate_city_code_key");
			getHostActivity().showFragmentWithArgs(CityChooseFragment.class, CityChooseFragment.TAG, 1, true, args);
			break;
		case R.id.btn_violate_query:
			// Only emptiness is checked: nothing is trimmed, so a field holding only spaces
			// passes.
			if (TextUtils.isEmpty(carNumEdit.getText()) || TextUtils.isEmpty(engineEdit.getText())
					|| TextUtils.isEmpty(cityCode)) {
				MessageHelper.showShortToast(getHostActivity(), "请填写车牌号、发动机号并选择城市");
				return;
			}
			// Both numbers are saved before the page changes, so the next visit refills them
			// whatever the list query returns.
			PreferenceUtil.saveValue(getHostActivity(), "local_data", "violate_car_num", carNumEdit.getText().toString());
			PreferenceUtil.saveValue(getHostActivity(), "local_data", "violate_engine_num", engineEdit.getText().toString());
			LoginBean bean = getHostActivity().getLoginBean();
			bean.setCarNum(carNumEdit.getText().toString());
			bean.setEngineNum(engineEdit.getText().toString());
			// Here the city code is written only into the LoginBean.
			bean.setViolateCity(cityCode);
			getHostActivity().saveLoginBean(bean);
			getHostActivity().showFragment(ViolateListFragment.class, ViolateListFragment.TAG, 1, true);
			break;
		default:
			break;
		}
	}
}
