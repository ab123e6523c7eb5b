/*
 * Click listener for a MessageDialog shown by OrderActivity; clicking only dismisses that dialog
 * and takes no further action on the activity.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

class DismissMessageDialogListener implements View.OnClickListener {

	final OrderActivity activity;
	final MessageDialog dialog;

	DismissMessageDialogListener(OrderActivity activity, MessageDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
