/*
 * Closes the MessageDialog it was built with when clicked, sends no request and leaves
 * OrderServiceDetailActivity's state unchanged.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

class OrderServiceDetailCancelListener implements View.OnClickListener {
    final OrderServiceDetailActivity activity;
    final MessageDialog dialog;

    OrderServiceDetailCancelListener(OrderServiceDetailActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
