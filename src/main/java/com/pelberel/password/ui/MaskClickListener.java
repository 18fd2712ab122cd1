package com.pelberel.password.ui;

import android.view.View;

/**
 * A tap on the mask closes the open panel.
 */
class MaskClickListener implements View.OnClickListener {
	final AddMaintainRecordFragment fragment;

	MaskClickListener(AddMaintainRecordFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		fragment.hidePanels();
	}
}
