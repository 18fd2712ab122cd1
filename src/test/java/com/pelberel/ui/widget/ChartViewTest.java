/*
 * Checks how ChartView spreads ChartBean num strings over seven days ending at an end date, and
 * how it picks the chart's top value.
 */
package com.pelberel.ui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.pelberel.bean.ChartBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartViewTest {

	/**
	 * One ChartBean per string, in order, with only num set.
	 */
	private static List<ChartBean> beans(String... nums) {
		List<ChartBean> list = new ArrayList<ChartBean>();
		for (String num : nums) {
			ChartBean bean = new ChartBean();
			bean.num = num;
			list.add(bean);
		}
		return list;
	}

	@Test
	public void valuesGoToTheDaysOfTheWeekEndingAtEndDate() {
		ChartView view = new ChartView(RuntimeEnvironment.getApplication(), "2014-06-01",
				beans("3", "0", "12.5", "x", "7", "1", "2", "99"), 3);
		// The week runs over the month end; the eighth bean is not shown and bad text counts 0.
		assertArrayEquals(new String[] { "05-26", "05-27", "05-28", "05-29", "05-30", "05-31", "06-01" },
				view.days);
		assertArrayEquals(new double[] { 3, 0, 12.5, 0, 7, 1, 2 }, view.values, 0);
		// The max rounds the largest value, 12.5, up to the next multiple of 5.
		assertEquals(15, view.max, 0);
	}

	@Test
	public void shortAndEmptyListsLeaveTheOtherDaysAtZero() {
		// Beans fill the days from the first one; days without a bean stay 0.
		assertArrayEquals(new double[] { 4, 5, 0, 0, 0, 0, 0 }, ChartView.dayValues(beans("4", "5")), 0);
		double[] none = ChartView.dayValues(beans());
		assertArrayEquals(new double[7], none, 0);
		// All zeros still give 5; 25 stays 25, and 25.1 rounds up to 30.
		assertEquals(5, ChartView.scaleMax(none), 0);
		assertEquals(25, ChartView.scaleMax(new double[] { 25, 1 }), 0);
		assertEquals(30, ChartView.scaleMax(new double[] { 25.1 }), 0);
	}
}
