/*
 * On each check change it clears the old chart and calls loadChart, then broadcasts CHART_SELECT
 * so every registered ChartSelectReceiver re-reads the saved choice.
 */
package com.pelberel.password.ui;

import android.content.Intent;
import android.widget.RadioGroup;

class ChartTypeListener implements RadioGroup.OnCheckedChangeListener{

	final ChartFragment chartFragment;
	ChartTypeListener(ChartFragment chartFragment){
		this.chartFragment = chartFragment;
	}
	
	
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		chartFragment.chartContainer.removeAllViews();
		chartFragment.loadChart(checkedId);
		
		Intent intent = new Intent("android.intent.action.CHART_SELECT");
		// 发送广播
		chartFragment.getHostActivity().sendBroadcast(intent);
	}
}
