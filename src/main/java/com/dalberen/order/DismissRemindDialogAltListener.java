package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.RemindDialog;

/**
 * Second remind dialog button that also only closes the dialog.
 */
class DismissRemindDialogAltListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final RemindDialog dialog;

	DismissRemindDialogAltListener(OrderDetailActivity activity, RemindDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
