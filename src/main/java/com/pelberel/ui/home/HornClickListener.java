/*
 * Starts the horn remote command from the home screen. Unless a command is already running, it
 * records type "16" and saves the type, the remote-control password and the error count to
 * preferences for the password fragment. It then opens PasswordControlFragment, and HomeView sends
 * the command on its next attach.
 */
package com.pelberel.ui.home;

import android.content.Context;
import android.view.View;

import com.e.storage.PreferenceUtil;
import com.pelberel.password.ui.ControlState;
import com.pelberel.password.ui.PasswordControlFragment;
import com.pelberel.util.MessageHelper;

class HornClickListener implements View.OnClickListener {

	final HomeView homeView;

	HornClickListener(HomeView view) {
		this.homeView = view;
	}

	@Override
	public void onClick(View v) {
		if (homeView.controlLocked) {
			MessageHelper.showCenteredToast(homeView.getActivity(), homeView.controlWarning);
			return;
		}
		homeView.controlType = "16";
		ControlState.navigateToMain = "1";
		PreferenceUtil.saveValue((Context) homeView.getActivity(), "local_data",
				"controltype", (Object) homeView.controlType);
		PreferenceUtil.saveValue((Context) homeView.getActivity(), "local_data",
				"remoteCtrlPwd", (Object) homeView.remotePassword);
		// The count is stored as a string, so an errorCount of 2 is saved as "2".
		PreferenceUtil.saveValue((Context) homeView.getActivity(), "local_data",
				"errorSum", (Object) String.valueOf(homeView.errorCount));
		homeView.getActivity().showFragment(PasswordControlFragment.class,
				PasswordControlFragment.TAG, 1, true);
	}

}
