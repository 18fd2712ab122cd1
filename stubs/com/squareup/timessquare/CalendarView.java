// Stand-in for times-square's CalendarView as the app calls it (obfuscated names): a month calendar with
// previous/next buttons, the month's days in a grid, marked dates and a selected date.
//   a(year, month, mark, select, dates)  shows the month (Calendar.MONTH, zero-based); mark: the dates are
//                                        marked; select: they are selected too
//   a(boolean)  dates answer taps and long presses;  b(boolean)  only marked dates can be selected;
//   c(boolean)  days after today can be selected
//   a(d)  d.a(date) when a date is selected, d.b(date) when a selected date is unselected
//   a(f)  f.a(first day) when the user moves to another month, f.b(date) when a date is long-pressed
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarView extends LinearLayout {

	public interface d {
		void a(Date date);

		void b(Date date);
	}

	public interface f {
		void a(Date date);

		void b(Date date);
	}

	private final Calendar month = Calendar.getInstance();

	private final List<Date> marked = new ArrayList<Date>();

	private final List<Date> selected = new ArrayList<Date>();

	private boolean clickable = true;

	private boolean onlyMarked;

	private boolean futureSelectable = true;

	private d dateListener;

	private f monthListener;

	private final TextView title;

	private final LinearLayout grid;

	public CalendarView(Context context) {
		this(context, null);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.addView(monthButton("<", -1));
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		bar.addView(monthButton(">", 1));
		addView(bar);
		grid = new LinearLayout(context);
		grid.setOrientation(VERTICAL);
		addView(grid);
		setMonth(month.get(Calendar.YEAR), month.get(Calendar.MONTH));
		showMonth();
	}

	private Button monthButton(String text, final int step) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				month.add(Calendar.MONTH, step);
				showMonth();
				if (monthListener != null) {
					monthListener.a(month.getTime());
				}
			}
		});
		return button;
	}

	public void a(d listener) {
		dateListener = listener;
	}

	public void a(f listener) {
		monthListener = listener;
	}

	public void a(boolean enabled) {
		clickable = enabled;
		showMonth();
	}

	public void b(boolean onlyMarkedSelectable) {
		onlyMarked = onlyMarkedSelectable;
		showMonth();
	}

	public void c(boolean futureDatesSelectable) {
		futureSelectable = futureDatesSelectable;
		showMonth();
	}

	public void a(int year, int monthOfYear, boolean mark, boolean select, List<Calendar> dates) {
		setMonth(year, monthOfYear);
		marked.clear();
		if (select) {
			selected.clear();
		}
		for (Calendar date : dates) {
			if (mark) {
				marked.add(day(date.getTime()));
			}
			if (select) {
				selected.add(day(date.getTime()));
			}
		}
		showMonth();
	}

	private void setMonth(int year, int monthOfYear) {
		month.clear();
		month.set(year, monthOfYear, 1);
	}

	/** The date at midnight. */
	private static Date day(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	private boolean selectable(Date date) {
		return clickable && (!onlyMarked || marked.contains(date))
				&& (futureSelectable || !date.after(day(new Date())));
	}

	private void showMonth() {
		title.setText(new SimpleDateFormat("yyyy-MM").format(month.getTime()));
		grid.removeAllViews();
		Calendar cell = (Calendar) month.clone();
		cell.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - cell.get(Calendar.DAY_OF_WEEK));
		Date today = day(new Date());
		SimpleDateFormat weekday = new SimpleDateFormat("EEE");
		LinearLayout names = new LinearLayout(getContext());
		for (int i = 0; i < 7; i++) {
			Calendar c = (Calendar) cell.clone();
			c.add(Calendar.DAY_OF_MONTH, i);
			names.addView(text(weekday.format(c.getTime())), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		grid.addView(names);
		while (cell.get(Calendar.MONTH) == month.get(Calendar.MONTH) || cell.before(month)) {
			LinearLayout week = new LinearLayout(getContext());
			for (int i = 0; i < 7; i++) {
				Date date = cell.getTime();
				TextView view = text(String.valueOf(cell.get(Calendar.DAY_OF_MONTH)));
				if (cell.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
					bindDay(view, date, today);
				} else {
					view.setTextColor(Color.LTGRAY);
				}
				week.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				cell.add(Calendar.DAY_OF_MONTH, 1);
			}
			grid.addView(week);
		}
	}

	private TextView text(String s) {
		TextView view = new TextView(getContext());
		view.setGravity(Gravity.CENTER);
		view.setPadding(0, 8, 0, 8);
		view.setText(s);
		return view;
	}

	private void bindDay(TextView view, final Date date, Date today) {
		boolean canSelect = selectable(date);
		view.setTextColor(canSelect ? Color.BLACK : Color.GRAY);
		if (date.equals(today)) {
			view.setTypeface(Typeface.DEFAULT_BOLD);
		}
		if (selected.contains(date)) {
			view.setBackgroundColor(Color.rgb(0x33, 0x99, 0xff));
			view.setTextColor(Color.WHITE);
		} else if (marked.contains(date)) {
			view.setBackgroundColor(Color.rgb(0xff, 0xcc, 0x66));
		}
		if (canSelect) {
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					select(date);
				}
			});
		}
		if (clickable) {
			view.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					if (monthListener != null) {
						monthListener.b(date);
					}
					return true;
				}
			});
		}
	}

	private void select(Date date) {
		List<Date> old = new ArrayList<Date>(selected);
		selected.clear();
		selected.add(date);
		showMonth();
		if (dateListener != null) {
			for (Date unselected : old) {
				if (!unselected.equals(date)) {
					dateListener.b(unselected);
				}
			}
			dateListener.a(date);
		}
	}
}
