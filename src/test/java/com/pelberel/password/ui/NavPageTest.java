/*
 * Opens the car check from the home tab's rl_car_detect and checks the score, the progress ring,
 * the status, the check time and the five result items.
 */
package com.pelberel.password.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelberel.android.R;

import com.pelberel.host.LoggedInTest;
import com.pelberel.ui.widget.RoundProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The car check that the home tab's rl_car_detect opens. */
@RunWith(RobolectricTestRunner.class)
public class NavPageTest extends LoggedInTest {

	@Test
	public void carCheckShowsItsResultAndItems() throws Exception {
		host.tap("rl_car_detect");
		assertEquals("车辆检测", host.text("title_text"));
		assertEquals("92", host.text("tv_detect_marks_number"));
		// The ring's progress equals the score, 92.
		assertEquals(92, ((RoundProgressBar) host.view("rpb")).getProgress());
		assertEquals("车况良好", host.text("tv_detect_status"));
		assertEquals("2026-12-16 09:15:00", host.text("tv_detect_time"));
		ListView items = (ListView) host.view("lv_car_detect_result");
		assertEquals(5, items.getCount());
		// getChildAt reads a laid-out row, so index 3 is the fourth visible item.
		View row = items.getChildAt(3);
		assertEquals("蓄电池", ((TextView) row.findViewById(R.id.tv_detect_name)).getText().toString());
		assertEquals("电压偏低", ((TextView) row.findViewById(R.id.tv_detect_result_status)).getText().toString());
	}
}
