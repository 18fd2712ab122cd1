/*
 * Forwards every click on the view it is set on to MaintainReserveFragment.hideTranslatedViews.
 */
package com.pelberel.password.ui;

import android.view.View;

class ClickForwarder implements View.OnClickListener {

	final MaintainReserveFragment target;
	ClickForwarder(MaintainReserveFragment target){
		this.target = target;
	}
	@Override
	public void onClick(View v) {
		target.hideTranslatedViews();
	}
}
