/*
 * Dismisses the dialog it was built with on any click, and does nothing else.
 */
package com.dalberen.framework.widget;

import android.app.Dialog;
import android.view.View;

/**
 * Default button handler of the dialogs in this package: it only closes the dialog.
 */
class DismissClickListener implements View.OnClickListener {

	final Dialog dialog;

	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
