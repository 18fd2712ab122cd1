package com.pelberel.password.ui;

import android.view.View;

class ReserveSubmitClickListener implements View.OnClickListener {

	final MaintenanceRepairFragment owner; 
	
	ReserveSubmitClickListener (MaintenanceRepairFragment fragment){
		this.owner=fragment;
	}
	
	@Override
	public void onClick(View view) {
		// Appends ":00" seconds, so the time text must be hours and minutes, e.g. "09:30" becomes
		// "09:30:00".
		String seartTime = owner.reserveDateText.getText()+" "+owner.reserveTimeText.getText()+":00";
		owner.addToCalendar(seartTime, "养修预约", owner.reserveAddressText.getText().toString(), "预约时间保留30分钟，请准时到店养修");
	}

}
