package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

/**
 * Does nothing on either outcome, for places that require a ResponseHandler.
 */
class EmptyResultCallback  implements ResponseHandler{

	final CarNumberModifyFragment owner; 
	
	EmptyResultCallback(CarNumberModifyFragment owner){
		this.owner=owner;
	}
	
	@Override
	public void onSuccess(Map<String, String> data) {
		
	}
	
	@Override
	public void onFailure(Map<String, String> data) {
		
	}
}
