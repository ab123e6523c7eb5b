/*
 * Wraps DatePickerDialog. The setters store the start date, the year range and the preselected
 * date with 1-based months, and show converts them to the 0-based months used by Calendar and the
 * dialog. The earliest day that can be picked is the later of the start date and January 1 of
 * firstYear. The latest is December 31 of lastYear. setStartDate, setYearRange and setSelectedDate
 * should all be called before show, because any field left unset is 0.
 */
package com.dalberen.framework.widget.picker.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import com.dalberen.framework.widget.picker.util.PickerFormatUtils;

import java.util.Calendar;

/**
 * Date dialog with 1-based months. No day before the start date or outside the year range can be
 * picked; the pick is reported as two-digit text.
 */
public class DatePicker implements DatePickerDialog.OnDateSetListener {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private Activity activity;
    private int startYear, startMonth, startDay;
    private int firstYear, lastYear;
    private int year, month, day;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
    }

    public void setStartDate(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setYearRange(int firstYear, int lastYear) {
        this.firstYear = firstYear;
        this.lastYear = lastYear;
    }

    public void setSelectedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, this, year, month - 1, day);
        Calendar c = Calendar.getInstance();
        // clear sets the time fields to midnight, so each limit depends only on the day and not on
        // the current time of day.
        c.clear();
        c.set(startYear, startMonth - 1, startDay);
        long start = c.getTimeInMillis();
        c.clear();
        c.set(firstYear, 0, 1);
        // The later limit wins. A start date of day 15 of month 3 in firstYear gives that day as
        // the minimum, not January 1.
        dialog.getDatePicker().setMinDate(Math.max(start, c.getTimeInMillis()));
        c.clear();
        c.set(lastYear, 11, 31);
        dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        dialog.show();
    }

    @Override
    public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
        if (listener != null) {
            // The dialog's month is 0-based, so 1 is added back; March arrives as 2 and is passed
            // to format as 3.
            listener.onDatePicked(PickerFormatUtils.format(year), PickerFormatUtils.format(month + 1), PickerFormatUtils.format(day));
        }
    }
}
