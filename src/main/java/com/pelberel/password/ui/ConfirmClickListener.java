/*
 * Positive-button handler for the confirmation dialog. It starts the fly-to-card animation on the
 * row view that the item click stored in clickedView.
 */
package com.pelberel.password.ui;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {

	final OilStationFragment fragment;

	ConfirmClickListener(final OilStationFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.flyToCard(fragment.clickedView); // 确定按钮
		
	}

}
