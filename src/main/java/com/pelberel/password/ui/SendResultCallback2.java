/*
 * HTTP callback for the navigation send. Both outcomes dismiss the sending dialog and replace the
 * search layout with the result layout. A reply body goes to handleResponse with sendListener,
 * which chooses success or failure. A request failure shows the failure state and a short toast.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.android.http.HttpResponseHandler;
import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class SendResultCallback2 extends HttpResponseHandler
{
	final OilStationMapFragment fragment;

	SendResultCallback2(OilStationMapFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String content)
	{
		fragment.dismissLoading();
		fragment.poiSearchLayout.setVisibility(View.GONE);
		fragment.sendResultLayout.setVisibility(View.VISIBLE);
		Logger.error(content);
		fragment.handleResponse(content, fragment.sendListener);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		fragment.dismissLoading();
		Logger.error(content, new Exception(error));
		fragment.poiSearchLayout.setVisibility(View.GONE);
		fragment.sendResultLayout.setVisibility(View.VISIBLE);
		// Views are updated only while the fragment is active, because showSendFailure reads
		// resources through getActivity().
		if (fragment.isActive())
		{
			fragment.showSendFailure();
		}
		MessageHelper.showShortToast(fragment.getHostActivity(), "当前网络不给力");
	}
}
