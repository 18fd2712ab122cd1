/*
 * Reloads the chart whenever another radio button is checked, clearing the container first because
 * the chart callbacks append a new ChartView.
 */
package com.pelberel.ui.home;

import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

	final ChartPagerView chartPagerView;

	RadioCheckListener(ChartPagerView chartpagerview) {
		chartPagerView = chartpagerview;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int i) {
		chartPagerView.chartContainer.removeAllViews();
		chartPagerView.loadChart();
	}
}
