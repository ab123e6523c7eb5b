/*
 * Stores the picked hour and minute on OrderTimeActivity as hour:minute, so "09" and "30" give
 * "09:30". It shows that value on the time item and enables the complete button.
 */
package com.dalberen.order;

import com.dalberen.R;
import com.dalberen.framework.widget.picker.picker.TimePicker.OnTimePickListener;

class OrderTimeTimePickListener implements OnTimePickListener {
    final OrderTimeActivity activity;

    OrderTimeTimePickListener(OrderTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimePicked(String hour, String minute) {
        activity.time = hour + ":" + minute;

        activity.timeItem.setItemTitle(activity.getString(R.string.order_time_time) + activity.time);
        activity.completeButton.setEnabled(true);
    }
}
