package com.pelberel.password.ui;

/**
 * Posted by initViews so that setupLocation runs after view setup.
 */
final class LocationSetupTask implements Runnable
{
	final OilStationMapFragment fragment;

	LocationSetupTask(OilStationMapFragment fragment1)
	{
		fragment = fragment1;
	}

	@Override
	public void run()
	{
		fragment.setupLocation();
	}
}
