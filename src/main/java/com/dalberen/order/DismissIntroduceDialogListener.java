/*
 * Click handler that only dismisses the RemindDialog it was built with and leaves the activity
 * untouched.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.RemindDialog;

/**
 * Button of the introduce remind dialog that also only closes the dialog.
 */
class DismissIntroduceDialogListener implements View.OnClickListener {

	final OrderDetailActivity activity;
	final RemindDialog dialog;

	DismissIntroduceDialogListener(OrderDetailActivity activity, RemindDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
