package com.pelberel.password.ui;

import android.os.Bundle;
import android.view.View;

class ReserveDetailClickListener  implements View.OnClickListener{

	final MaintenanceRepairFragment owner; 
	
	ReserveDetailClickListener(MaintenanceRepairFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onClick(View view) {
		// Passes owner.reservationId as "reserveId", which MaintainReserveFragment reads from its
		// arguments.
		Bundle bundle = new Bundle();
		bundle.putString("reserveId", owner.reservationId);
		owner.getHostActivity().showFragmentWithArgs(MaintainReserveFragment.class, MaintainReserveFragment.TAG, 1, true, bundle);
	}

}
