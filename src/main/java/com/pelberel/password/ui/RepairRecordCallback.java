package com.pelberel.password.ui;

import com.pelberel.bean.MaintainRepairRecordBean;
import com.pelberel.util.JsonUtils;
import com.pelberel.util.ListUtil;
import com.pelberel.util.MessageHelper;
import com.pelberel.ui.network.ResponseHandler;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class RepairRecordCallback implements ResponseHandler {

	final MaintenanceRepairFragment owner; 
	
	RepairRecordCallback(MaintenanceRepairFragment owner){
		this.owner=owner;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Map<String, String> data) {
		String reservListStr = data.get("data");
		
		List<MaintainRepairRecordBean> results = JsonUtils.jsonToObject(reservListStr, LinkedList.class, MaintainRepairRecordBean.class);
		
		// A null or empty parse leaves owner.records unchanged, yet notifyDataSetChanged runs
		// either way.
		if(!ListUtil.isEmpty(results)){
			owner.records.clear();
			owner.records.addAll(results);
		}
		
		owner.adapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(Map<String, String> data) {
		// Shows the server's "message" field as the toast text.
		String failureReason = data.get("message");
		MessageHelper.showShortToast(owner.getHostActivity(),failureReason);
	}
	
}
