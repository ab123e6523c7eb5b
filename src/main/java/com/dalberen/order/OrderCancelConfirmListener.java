package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

/**
 * Confirm button of the order dialog. Clicking it accepts the order.
 */
class OrderCancelConfirmListener implements View.OnClickListener {

	final OrderActivity activity;
	final MessageDialog dialog;

	OrderCancelConfirmListener(OrderActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog before the accept request starts its loading view.
		dialog.dismiss();
		activity.acceptOrder();
	}
}
