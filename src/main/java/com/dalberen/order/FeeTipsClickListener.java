/*
 * Button listener for OrderFeeTipsDialog: it closes the dialog, then opens the order detail
 * through OrderActivity.openOrderDetail, the same step OrderAcceptCallback takes when an order has
 * no service tip.
 */
package com.dalberen.order;

import com.dalberen.framework.widget.OrderFeeTipsDialog;

class FeeTipsClickListener implements OrderFeeTipsDialog.OnBtnClickListener {

	final OrderActivity activity;
	final OrderFeeTipsDialog feeTipsDialog;

	FeeTipsClickListener(OrderActivity activity, OrderFeeTipsDialog feeTipsDialog) {
		this.activity = activity;
		this.feeTipsDialog = feeTipsDialog;
	}

	@Override
	public void onClick() {
		feeTipsDialog.dismiss();
		activity.openOrderDetail();
	}
}
