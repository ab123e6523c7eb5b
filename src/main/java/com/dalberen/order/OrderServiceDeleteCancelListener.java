/*
 * Closes the MessageDialog it was built with when clicked, sends no request and leaves the
 * activity's state unchanged.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

class OrderServiceDeleteCancelListener implements View.OnClickListener {
    final OrderServiceActivity activity;
    final MessageDialog dialog;

    OrderServiceDeleteCancelListener(OrderServiceActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
