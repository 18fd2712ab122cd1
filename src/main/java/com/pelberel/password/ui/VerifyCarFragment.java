/*
 * First registration step, which collects the VIN and engine number. VerifyCarClickListener
 * validates and posts them with requestCallback. On a successful check, onSuccess passes both
 * fields to VerifyPhoneFragment in a Bundle under frameNum and engineNum.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.e.log.Logger;
import com.pelberel.android.R;
import com.pelberel.ui.input.InputTextWatcher;

import java.util.Map;

public class VerifyCarFragment extends BaseFragment {
	public final static String TAG = VerifyCarFragment.class.getSimpleName();
	EditText vinEdit;
	EditText engineEdit;
	private Button verifyButton;
	/**
	 * Package-visible so VerifyCarClickListener can pass it to postWithToken.
	 */
	com.android.http.HttpResponseHandler requestCallback = new VerifyCarRequestCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_verifycar, container, false);
		return rootView;
	}

	@Override
	public void initViews() {
		vinEdit = (EditText) findView(R.id.edt_vin);
		engineEdit = (EditText) findView(R.id.edt_engine);
		verifyButton = (Button) findView(R.id.btn_verify);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {
		vinEdit.addTextChangedListener(new InputTextWatcher());
		engineEdit.addTextChangedListener(new InputTextWatcher());
		verifyButton.setOnClickListener(new VerifyCarClickListener(this));
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("账户注册");
		initTitleBar();
	}

	@Override
	public void onSuccess(Map<String, String> map) {
		Bundle bundle = new Bundle();
		// Untrimmed text, unlike the trimmed values VerifyCarClickListener posted.
		// VerifyPhoneFragment.initData reads these same keys back.
		bundle.putString("frameNum", this.vinEdit.getText().toString());
		bundle.putString("engineNum", this.engineEdit.getText().toString());
		getHostActivity().showFragmentWithArgs(VerifyPhoneFragment.class, VerifyPhoneFragment.TAG, 1, true,
				bundle);
	}

}
