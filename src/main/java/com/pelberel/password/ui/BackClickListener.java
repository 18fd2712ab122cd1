package com.pelberel.password.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final CheckLoginPwdFragment owner; 
	
	BackClickListener(CheckLoginPwdFragment owner){
		this.owner= owner;
	}
	
	@Override
	public void onClick(View view) {
		// When ControlState.state is "1", goes to MainFragment instead of the normal back
		// navigation.
		if ("1".equals(ControlState.state)) {
			owner.getHostActivity().startFragment(MainFragment.class, MainFragment.TAG, 1, true);
		} else {
			owner.getActivity().onBackPressed();
		}
	}

}
