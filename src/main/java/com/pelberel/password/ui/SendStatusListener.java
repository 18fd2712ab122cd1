/*
 * Receives the parsed send reply from handleResponse and shows the success or failure result, each
 * only while the fragment is active, because both display methods read resources through
 * getActivity().
 */
package com.pelberel.password.ui;

import com.pelberel.ui.network.ResponseHandler;

import java.util.Map;

	class SendStatusListener implements ResponseHandler
	{
		final OilStationMapFragment fragment;

		SendStatusListener(OilStationMapFragment fragment)
		{
			this.fragment = fragment;
		}

		@Override
		public void onSuccess(Map<String, String> data)
		{
			if (fragment.isActive())
			{
				fragment.showSendSuccess();
			}
		}

		@Override
		public void onFailure(Map<String, String> data)
		{
			if (fragment.isActive())
			{
				fragment.showSendFailure();
			}
		}
	}
