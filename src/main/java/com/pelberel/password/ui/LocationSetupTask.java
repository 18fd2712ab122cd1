/*
 * Runnable that calls the fragment's setupLocation; initViews posts it to the map view so that
 * location setup runs later on the UI thread.
 */
package com.pelberel.password.ui;

final class LocationSetupTask implements Runnable
{
	final OilStationMapFragment fragment;

	LocationSetupTask(OilStationMapFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.setupLocation();
	}
}
