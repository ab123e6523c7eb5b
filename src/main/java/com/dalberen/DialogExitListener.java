/*
 * Click handler for the cancel button of the drop dialog: it dismisses the dialog before finishing
 * the activity, so the dialog's window does not outlive its activity.
 */
package com.dalberen;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

class DialogExitListener implements View.OnClickListener {

	final BaseFragmentActivity activity;

	final MessageDialog dialog;

	DialogExitListener(BaseFragmentActivity act, MessageDialog dlg) {
		activity = act;
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.finish();
	}
}
