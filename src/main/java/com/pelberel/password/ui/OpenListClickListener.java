/*
 * Confirm-button listener that showSendSuccess installs; it passes MainFragment's class and tag to
 * the host activity's showFragment.
 */
package com.pelberel.password.ui;

import android.view.View;

final class OpenListClickListener implements View.OnClickListener
{
	final OilStationMapFragment fragment;

	OpenListClickListener(OilStationMapFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		// Shown after a successful send, it opens MainFragment.
		fragment.getHostActivity().showFragment(MainFragment.class, MainFragment.TAG, 1, true);
	}
}
