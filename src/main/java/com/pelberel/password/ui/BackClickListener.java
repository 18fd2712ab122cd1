package com.pelberel.password.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final CheckLoginPwdFragment owner; 
	
	BackClickListener(CheckLoginPwdFragment owner){
		this.owner= owner;
	}
	
	@Override
	public void onClick(View view) {
		// When ControlState.navigateToMain is "1", goes to MainFragment instead of the normal back
		// navigation.
		if ("1".equals(ControlState.navigateToMain)) {
			owner.getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
		} else {
			owner.getActivity().onBackPressed();
		}
	}

}
