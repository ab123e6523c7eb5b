/*
 * Click listener for a RemindDialog in OrderDetailActivity; a click dismisses the dialog and
 * triggers nothing else.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.RemindDialog;

class DismissRemindDialogListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final RemindDialog dialog;

	DismissRemindDialogListener(OrderDetailActivity activity, RemindDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
