/*
 * Click handler for the clear-history row that opens the owner's confirmation dialog through
 * showClearHistoryDialog.
 */
package com.pelberel.password.ui;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {

	final PoiSearchFragment2 owner;
	
	ClearHistoryClickListener(PoiSearchFragment2 owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		owner.showClearHistoryDialog();
	}

}
