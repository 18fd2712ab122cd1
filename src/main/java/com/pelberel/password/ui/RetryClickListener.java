package com.pelberel.password.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final MaintenanceRepairFragment owner; 
	
	RetryClickListener(MaintenanceRepairFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View view) {
		// Only opens the owner's cancel dialog and sends no request itself.
		owner.showCancelDialog();
	}

}
