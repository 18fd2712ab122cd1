/*
 * Lets initViews defer setupMyLocation by posting it to the map view's queue.
 */
package com.pelberel.password.ui;

class SetupMapRunnable implements Runnable {
	SetupMapRunnable(PoiSearchMapFragment poiSearchMapFragment) {
		this.owner = poiSearchMapFragment;
	}

	final PoiSearchMapFragment owner;

	@Override
	public void run() {
		owner.setupMyLocation();
	}
}
