/*
 * Receives the raw HTTP reply for the chart page, keeps it in chartUrlParam and routes it through
 * chartPagerView.sendRequest to detailCallback; failures hide the progress bar and loading dialog,
 * log the error and show a network toast.
 */
package com.pelberel.ui.home;

import android.view.View;

import com.e.log.Logger;
import com.pelberel.util.MessageHelper;

class ReportRequestCallback extends com.android.http.HttpResponseHandler {

	final ChartPagerView chartPagerView;

	ReportRequestCallback(ChartPagerView chartpagerview) {
		chartPagerView = chartpagerview;
	}

	@Override
	public void onSuccess(String s) {
		MessageHelper.hideLoading(chartPagerView.getActivity());
		chartPagerView.chartUrlParam = s;
		chartPagerView.sendRequest(s, chartPagerView.detailCallback);
	}

	@Override
	public void onFailure(Throwable throwable, String s) {
		chartPagerView.progressBar.setVisibility(View.INVISIBLE);
		MessageHelper.hideLoading(chartPagerView.getActivity());
		Logger.error(s, new Exception(throwable));
		MessageHelper.showShortToast(chartPagerView.getActivity(), "当前网络不给力");
	}
}
