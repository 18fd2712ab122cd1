package com.pelberel.password.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.pelberel.android.R;
import com.pelberel.bean.LoginBean;
import com.pelberel.ui.network.ResponseHandler;
import com.pelberel.util.MessageHelper;

import java.util.HashMap;
import java.util.Map;
import com.e.log.Logger;

/**
 * Edits the car plate number. onResult stores the field's text in the LoginBean, persists it, and
 * then opens CarInfoFragment.
 */
public class CarNumberModifyFragment extends BaseFragment implements
		View.OnClickListener {

	public static final String TAG = CarNumberModifyFragment.class
			.getSimpleName();

	private EditText carNumEdit;
	private Button saveButton;
	
	private com.android.http.HttpResponseHandler updateCallback = new CarNumberUpdateHandler(this);
	
	private ResponseHandler emptyCallback = new EmptyResultCallback(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Logger.error("onCreateView()");

		rootView = inflater.inflate(R.layout.fragment_carnumber_modify,
				container, false);

		return rootView;
	}

	@Override
	public void initViews() {

		carNumEdit = (EditText) findView(R.id.et_nickname);

		saveButton = (Button) findView(R.id.btn_carnumber_save);

		saveButton.setOnClickListener(this);

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		Logger.error("onActivityCreated()");
		setTitle("修改车牌号");
		initTitleBar();
	}

	@Override
	public void onSuccess(Map<String, String> data) {
		LoginBean lb = getHostActivity().getLoginBean();
		// The value is read from the edit field when the result arrives, not from the posted
		// parameters.
		lb.setCarNum(carNumEdit.getText().toString());
		getHostActivity().saveLoginBean(lb);
		getHostActivity().showFragment(CarInfoFragment.class, CarInfoFragment.TAG, 1, true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_carnumber_save:
			// Blank input is rejected locally and no request is sent.
			if (TextUtils.isEmpty(carNumEdit.getText())) {
				MessageHelper.showShortToast(getHostActivity(), "车牌号不能为空");
			} else {
				// CarNumberUpdateHandler hides this loading indicator on both success and failure.
				MessageHelper.showLoading(getHostActivity());
				Map<String, String> params = new HashMap<String, String>();
				params.put("carNum", carNumEdit.getText().toString());
				getHostActivity().postWithToken("/tbox/updateCar",
						updateCallback, params);
			}
			break;
		default:
			break;
		}
	}
}
