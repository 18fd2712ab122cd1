package com.pelberel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.pelberel.bean.ChartBean;
import com.pelberel.util.ListUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Draws one week of a chart series: seven days ending at endDate ("yyyy-MM-dd"), oldest first.
 * The i-th bean is the value of the i-th day. Type 1 (drives) and type 3 (kilometres) draw bars,
 * type 2 (fuel) draws a line through the days.
 */
public class ChartView extends View {

	static final int DAYS = 7;
	static final int LINES = 5;

	final int type;
	final String[] days;
	final double[] values;
	final double max;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ChartView(Context context, String endDate, List<ChartBean> beans, int type) {
		super(context);
		this.type = type;
		days = dayLabels(endDate);
		values = dayValues(beans);
		max = scaleMax(values);
	}

	/**
	 * The seven days ending at endDate as "MM-dd", e.g. 2014-06-08 gives 06-02 ... 06-08.
	 */
	static String[] dayLabels(String endDate) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(ListUtil.parseDate(endDate));
		calendar.add(Calendar.DAY_OF_MONTH, 1 - DAYS);
		SimpleDateFormat format = new SimpleDateFormat("MM-dd");
		String[] labels = new String[DAYS];
		for (int i = 0; i < DAYS; i++) {
			labels[i] = format.format(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		return labels;
	}

	/**
	 * Bean i gives day i; days without a bean are 0 and beans past the seventh are not shown.
	 */
	static double[] dayValues(List<ChartBean> beans) {
		double[] result = new double[DAYS];
		for (int i = 0; beans != null && i < beans.size() && i < DAYS; i++) {
			result[i] = ListUtil.toDouble(beans.get(i).getNum());
		}
		return result;
	}

	/**
	 * The top of the scale: the largest value rounded up to a multiple of LINES, at least LINES,
	 * so each of the LINES grid steps is a whole number. E.g. 23 gives 25, 0 gives 5.
	 */
	static double scaleMax(double[] values) {
		double top = 0;
		for (double value : values) {
			top = Math.max(top, value);
		}
		return Math.max(LINES, Math.ceil(top / LINES) * LINES);
	}

	private static String format(double value) {
		return value == (long) value ? Long.toString((long) value) : String.format("%.1f", value);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float left = 36 * density, top = 20 * density, right = getWidth() - 10 * density;
		float bottom = getHeight() - 24 * density;
		float column = (right - left) / DAYS;
		paint.setTextSize(11 * density);
		paint.setStrokeWidth(density);

		// Grid lines with their values on the left.
		paint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <= LINES; i++) {
			float y = bottom - (bottom - top) * i / LINES;
			paint.setColor(Color.LTGRAY);
			canvas.drawLine(left, y, right, y, paint);
			paint.setColor(Color.GRAY);
			canvas.drawText(format(max * i / LINES), left - 4 * density, y + 4 * density, paint);
		}

		paint.setTextAlign(Paint.Align.CENTER);
		float prevX = 0, prevY = 0;
		for (int i = 0; i < DAYS; i++) {
			float x = left + column * (i + 0.5f);
			float y = (float) (bottom - (bottom - top) * values[i] / max);
			paint.setColor(Color.GRAY);
			canvas.drawText(days[i], x, bottom + 16 * density, paint);
			paint.setColor(type == 2 ? Color.rgb(0xff, 0x8c, 0x00) : Color.rgb(0x1e, 0x90, 0xff));
			if (type == 2) {
				if (i > 0) {
					canvas.drawLine(prevX, prevY, x, y, paint);
				}
				canvas.drawCircle(x, y, 3 * density, paint);
				prevX = x;
				prevY = y;
			} else {
				canvas.drawRect(x - column / 4, y, x + column / 4, bottom, paint);
			}
			if (values[i] > 0) {
				canvas.drawText(format(values[i]), x, y - 6 * density, paint);
			}
		}
	}
}
