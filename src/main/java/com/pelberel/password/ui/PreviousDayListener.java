/*
 * Moves TravelChartFragment one entry back in weekDates, refilling the list when it reaches the
 * first entry, and labels the chosen entry the same way NextDayListener does.
 */
package com.pelberel.password.ui;

import android.view.View;

import java.util.Calendar;

class PreviousDayListener implements View.OnClickListener{
	final TravelChartFragment fragment;
	PreviousDayListener(TravelChartFragment fragment){
		this.fragment = fragment;
	}
	public void onClick(View v) {
		fragment.currentIndex = fragment.currentIndex - 1;
		
		// An index at or past the last entry is pulled to size-2 (last week). This happens after
		// NextDayListener has pushed currentIndex beyond the end. From this week, index size-1
		// minus one is already size-2.
		if (fragment.currentIndex >= fragment.weekDates.size() - 1) {
			fragment.currentIndex = fragment.weekDates.size() - 2;
		} else if (fragment.currentIndex < 0) {
			fragment.currentIndex = 0;
		}

		// At the first entry, fillWeekDates is given the day before that entry's start date, and
		// index 7 is then read from the refilled list. Calendar is lenient by default, so day 1
		// minus one rolls to the last day of the previous month.
		if (fragment.currentIndex == 0) {
			Calendar c = Calendar.getInstance();
			c.setTime(fragment.weekDates.get(0).getStartdate());
			c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - 1);
			fragment.fillWeekDates(c);
			fragment.currentIndex = 7;
		}
		fragment.chartView.setDateRange(fragment.weekDates.get(fragment.currentIndex));
		if (fragment.currentIndex == fragment.weekDates.size() - 1) {
			fragment.dateTipView.setText("本周");
		} else if((fragment.currentIndex == fragment.weekDates.size() - 2 )){
			fragment.dateTipView.setText("上周");
		} else {
			fragment.dateTipView.setText(fragment.weekDates.get(fragment.currentIndex).toString());
		}
	}
}
