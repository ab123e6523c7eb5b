/*
 * Stores the date chosen in the picker on OrderTimeActivity and shows it in the date item's title.
 * It also records in startDatePicked whether the chosen date equals the activity's own year, month
 * and day.
 */
package com.dalberen.order;

import com.dalberen.R;
import com.dalberen.framework.widget.picker.util.PickerFormatUtils;
import com.dalberen.framework.widget.picker.picker.DatePicker.OnYearMonthDayPickListener;

class OrderTimeDatePickListener implements OnYearMonthDayPickListener {
    final OrderTimeActivity activity;

    OrderTimeDatePickListener(OrderTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDatePicked(String year, String month, String day) {
        // startDatePicked is true only when all three picked parts match the activity's year, month
        // and day after the same formatting.
        if (PickerFormatUtils.format(activity.year).equals(year) && PickerFormatUtils.format(activity.month).equals(month)
                && PickerFormatUtils.format(activity.day).equals(day)) {
            activity.startDatePicked = true;
        } else {
            activity.startDatePicked = false;
        }
        // The picked strings are joined unchanged with hyphens in year-month-day order. The label
        // is the order_time_date text followed directly by that string.
        activity.date = year + "-" + month + "-" + day;

        activity.dateItem.setItemTitle(activity.getString(R.string.order_time_date) + activity.date);
    }
}
