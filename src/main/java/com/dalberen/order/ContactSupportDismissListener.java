/*
 * Handles a dialog button that only dismisses the given MessageDialog and leaves
 * ContactSupportActivity as it is, unlike the confirm listener.
 */
package com.dalberen.order;

import android.view.View;

import com.dalberen.framework.widget.MessageDialog;

class ContactSupportDismissListener implements View.OnClickListener {
	final ContactSupportActivity activity;
	final MessageDialog dialog;
	ContactSupportDismissListener(ContactSupportActivity activity,MessageDialog dialog){
		this.activity=activity;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
