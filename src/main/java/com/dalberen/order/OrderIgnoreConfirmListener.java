/*
 * Confirm handler bound to one MessageDialog and one OrderActivity. A click closes that dialog and
 * then calls the activity's ignoreOrder.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

/**
 * Confirm button of the ignore-order dialog. Clicking it ignores the order.
 */
class OrderIgnoreConfirmListener implements View.OnClickListener {

	final OrderActivity activity;
	final MessageDialog dialog;

	OrderIgnoreConfirmListener(OrderActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes the dialog before the ignore request starts its loading view.
		dialog.dismiss();
		activity.ignoreOrder();
	}
}
