/*
 * Help page for remote control. It inflates the intro layout, sets its title and wires one button.
 * That button opens RemoteControlFragment through the host activity.
 */
package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelberel.android.R;

/**
 * 远程控制使用说明：首次进入远程控制和远程控制页的帮助都先到这里，“查看”进入远程控制。
 */
public class ControlSetupPage extends BaseFragment implements View.OnClickListener {

	public static final String TAG = ControlSetupPage.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_remote_control_introduce, container, false);
		return rootView;
	}

	@Override
	public void initListeners() {
		findView(R.id.btn_see).setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setTitle runs before initTitleBar, the same order every page in this package uses.
		setTitle("远程控制使用说明");
		initTitleBar();
	}

	@Override
	public void onClick(View v) {
		// The view is not checked because btn_see is the only view registered to this listener.
		getHostActivity().showFragment(RemoteControlFragment.class, RemoteControlFragment.TAG, 1, true);
	}
}
