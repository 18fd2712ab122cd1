/*
 * Moves TravelChartFragment one entry forward in weekDates and labels it. The last entry is
 * labelled this week, the one before it last week, and any other entry shows its own toString.
 * Past the end it shows a toast and leaves the chart alone, but currentIndex keeps the increment,
 * so it can sit one or more beyond the last index.
 */
package com.pelberel.password.ui;

import android.view.View;

import com.pelberel.util.MessageHelper;

class NextDayListener implements View.OnClickListener{
	final TravelChartFragment fragment;
	NextDayListener(TravelChartFragment fragment){
		this.fragment = fragment;
	}
	public void onClick(View v) {
		fragment.currentIndex = fragment.currentIndex + 1;
		if (fragment.currentIndex < fragment.weekDates.size()) {
			fragment.chartView.setDateRange(fragment.weekDates.get(fragment.currentIndex));
			
			if (fragment.currentIndex == fragment.weekDates.size() - 1 ) {
				fragment.dateTipView.setText("本周");
			} else if ((fragment.currentIndex == fragment.weekDates.size() - 2)) {
				fragment.dateTipView.setText("上周");
			} else {
				fragment.dateTipView.setText(fragment.weekDates.get(fragment.currentIndex).toString());
			}
		} else {
			MessageHelper.showShortToast(fragment.getHostActivity(), "亲，已经是今天的数据了");
		}
	}
}
