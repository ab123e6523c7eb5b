/*
 * On click, dismisses the MessageDialog and, when NetworkUtils.checkNetwork(true) passes, asks
 * OrderServiceActivity to delete the service whose id was captured at construction.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.widget.MessageDialog;

class OrderServiceDeleteConfirmListener implements View.OnClickListener {
    final OrderServiceActivity activity;
    final MessageDialog dialog;
    final String serviceId;

    OrderServiceDeleteConfirmListener(OrderServiceActivity activity, MessageDialog dialog, String serviceId) {
        this.activity = activity;
        this.dialog = dialog;
        this.serviceId = serviceId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The dialog is dismissed before this check, so with no network it closes without any
        // request being sent.
        if (NetworkUtils.checkNetwork(true)) {
            activity.deleteService(serviceId);
        }
    }
}
