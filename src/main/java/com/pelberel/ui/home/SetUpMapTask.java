/*
 * Runs TravelView.setUpMap once posted to the map view's message queue.
 */
package com.pelberel.ui.home;

class SetUpMapTask implements Runnable {

	final TravelView travelView;

	SetUpMapTask(TravelView travelview) {
		travelView = travelview;
	}

	@Override
	public void run() {
		travelView.setUpMap();
	}
}
