package com.pelberel.password.ui;

/**
 * Runs setUpMyLocation after the map view has been created in initViews.
 */
class LocationSetupTask2 implements Runnable {

	final ParkMapFragment owner;

	LocationSetupTask2(ParkMapFragment owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.setUpMyLocation();
	}
}
