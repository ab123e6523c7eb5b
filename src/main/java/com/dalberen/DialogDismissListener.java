/*
 * Click handler for the confirm button of the drop dialog; it only dismisses the dialog and leaves
 * the activity open.
 */
package com.dalberen;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

class DialogDismissListener implements View.OnClickListener {

	final BaseFragmentActivity activity;

	final MessageDialog dialog;

	DialogDismissListener(BaseFragmentActivity act, MessageDialog dlg) {
		activity = act;
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
