/*
 * Second CalendarView callback for DatePickerDialog. a(Date) does nothing. b(Date) calls the
 * calendar's five-argument a with the dialog's currently stored selectedDates.
 */
package com.pelberel.ui.dialog;

import com.squareup.timessquare.CalendarView;

import java.util.Calendar;
import java.util.Date;

class DateLongClickAdapter implements CalendarView.f {

    final DatePickerDialog dialog;

    DateLongClickAdapter(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void a(Date date) {

    }

    @Override
    public void b(Date date) {
        // Redraw the month of the given date with the selected dates marked
        if (this.dialog.selectedDates != null && this.dialog.selectedDates.size() > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            this.dialog.calendarView.a(calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), true, false, this.dialog.selectedDates);
        }
    }
}
