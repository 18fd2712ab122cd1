/*
 * Connects CalendarView's d callback to DatePickerDialog. a(Date) hands the date to the dialog's
 * dateListener when one is set, read at call time. b(Date) ignores its date.
 */
package com.pelberel.ui.dialog;

import com.squareup.timessquare.CalendarView;

import java.util.Date;

class DateClickAdapter implements CalendarView.d {

    final DatePickerDialog dialog;

    DateClickAdapter(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void b(Date date) {

    }

    @Override
    public void a(Date date) {
        if (this.dialog.dateListener != null) {
            this.dialog.dateListener.onDateSelected(date);
        }
    }
}
