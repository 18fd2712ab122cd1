/*
 * Dialog that hosts a CalendarView inflated from dialog_data_picker. The constructor registers
 * DateClickAdapter and DateLongClickAdapter. These adapters read this dialog's package-private
 * calendarView, dateListener and selectedDates fields each time they fire, so they see values set
 * later through the setters. setSelectedDates stores the list, which DateLongClickAdapter reuses,
 * and passes it to the calendar.
 */
package com.pelberel.ui.dialog;

import android.content.Context;

import com.pelberel.android.R;
import com.squareup.timessquare.CalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePickerDialog extends AnimDialog {

    CalendarView calendarView;

    DateListener dateListener;

    List<Calendar> selectedDates;

    public List<Calendar> getSelectedDates() {
        return selectedDates;
    }

    public void setCalendarEnabled(boolean enabled) {
        calendarView.a(enabled);
    }

    /**
     * The month passed is today's zero-based Calendar.MONTH, whatever months the selected dates
     * fall in.
     */
    public void setSelectedDates(List<Calendar> selected) {
        selectedDates = selected;
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(now);
        calendarView.a(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), true, false, selected);
    }

    public DatePickerDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_data_picker);
        calendarView = (CalendarView) findViewById(R.id.calendar);
        calendarView.a(new DateClickAdapter(this));
        calendarView.a(new DateLongClickAdapter(this));
    }

    public void setDateListener(DateListener listener) {
        this.dateListener = listener;
    }

    public interface DateListener {
        void onDateSelected(Date date);
    }

}
