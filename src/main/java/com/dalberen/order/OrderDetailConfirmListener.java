/*
 * Confirm button of an order-detail MessageDialog: the dialog closes on each click, and the order
 * is resubmitted only when NetworkUtils reports a connection, so without one the click just
 * dismisses.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.util.NetworkUtils;
import com.dalberen.framework.widget.MessageDialog;

class OrderDetailConfirmListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final MessageDialog dialog;

	OrderDetailConfirmListener(OrderDetailActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (NetworkUtils.isNetworkAvailable(true)) {
			activity.resubmitOrder();
		}
	}
}
