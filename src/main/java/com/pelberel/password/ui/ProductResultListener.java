/*
 * ResponseHandler for the product screen whose success and failure callbacks both do nothing, so
 * any header map passed in is ignored.
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

class ProductResultListener implements ResponseHandler {

	final ProductIntroFragment owner;
	
	ProductResultListener(ProductIntroFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(Map<String, String> headermap) {
		
	}

	@Override
	public void onFailure(Map<String, String> headermap) {
		
	}

}
