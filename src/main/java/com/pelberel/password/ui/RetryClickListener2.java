/*
 * Resend button listener that showSendFailure installs; each click calls navigateToStation again,
 * which posts a new request when a station is selected.
 */
package com.pelberel.password.ui;

import android.view.View;

final class RetryClickListener2 implements android.view.View.OnClickListener
{
	final OilStationMapFragment fragment;

	RetryClickListener2(OilStationMapFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.navigateToStation();
	}
}
