package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;

class ReserveOpenClickListener  implements View.OnClickListener{

	final MaintenanceRepairFragment owner; 
	
	ReserveOpenClickListener(MaintenanceRepairFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View view) {
		// Opens MaintainReserveFragment. reserveId may be null if owner.reservationId is unset.
		Bundle bundle = new Bundle();
		bundle.putString("reserveId", owner.reservationId);
		owner.getHostActivity().showFragmentWithArgs(MaintainReserveFragment.class, MaintainReserveFragment.TAG, 1, true, bundle);
	}

}
