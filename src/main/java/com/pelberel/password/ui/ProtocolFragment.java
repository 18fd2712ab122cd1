/*
 * Displays the user agreement screen from a static layout, setting its title and building the
 * title bar once the activity exists.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.e.log.Logger;
import com.pelberel.android.R;

public class ProtocolFragment extends BaseFragment {

	public final static String TAG = ProtocolFragment.class.getSimpleName();
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.error("onCreateView()");
		rootView = inflater.inflate(R.layout.fragment_protocol, container, false);
		return rootView;
	}

	/**
	 * No views, data or listeners are bound in code, so the three init hooks are empty.
	 */
	@Override
	public void initViews() {

	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Logger.error("onActivityCreated()");
		setTitle("用户协议");
		initTitleBar();
	}

	
}
